/*
 * Holds the home page earnings ranking: a msg string and a list whose entries give each user's
 * photo, nickname and new_price.
 */
package com.garletix.wuyue.bean;

import java.util.List;

/**
 * 首页收益排行
 */
public class HomePaiHang {
    private String msg;
    private DataBean data;

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String photo;
            private String nickname;
            /**
             * Kept as a double; any rounding or formatting for display happens outside this class.
             */
            private double new_price;

            public String getPhoto() {
                return photo;
            }

            public String getNickname() {
                return nickname;
            }

            public double getNew_price() {
                return new_price;
            }
        }
    }
}
