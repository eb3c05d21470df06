/*
 * Holds the home page featured-star list, nested as data then list. For each star it keeps
 * stockId, name, title, new_price, remainder and photo.
 */
package com.garletix.wuyue.bean;

import java.util.List;

/**
 * 首页明星大咖
 */
public class HomeDK {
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
            /**
             * stockId is an int here while Find keeps it as a String, so code passing it between
             * the two has to convert.
             */
            private int stockId;
            private String name;
            private String title;
            private double new_price;
            private int remainder;
            private String photo;

            public int getStockId() {
                return stockId;
            }

            public String getName() {
                return name;
            }

            public String getTitle() {
                return title;
            }

            public double getNew_price() {
                return new_price;
            }

            public int getRemainder() {
                return remainder;
            }

            public String getPhoto() {
                return photo;
            }
        }
    }
}
