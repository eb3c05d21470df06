/*
 * Holds the carousel banner list, where each entry has an image url, a commodityId and an
 * isCommodity marker.
 */
package com.garletix.wuyue.bean;

import java.util.List;

/**
 * 轮播图
 */
public class HomeViewPager {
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
            private String url;
            private String commodityId;
            /**
             * Both commodityId and isCommodity are Strings, so testing the marker means comparing
             * strings, not reading a boolean.
             */
            private String isCommodity;

            public String getUrl() {
                return url;
            }

            public String getCommodityId() {
                return commodityId;
            }

            public String getIsCommodity() {
                return isCommodity;
            }
        }
    }
}
