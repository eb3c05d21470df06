/*
 * Holds the home page headline response: a data wrapper whose list carries each headline's numeric
 * id and title, exposed through getters only.
 */
package com.garletix.wuyue.bean;

import java.util.List;

/**
 * 首页头条
 */
public class HeadNew {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
