/*
 * Holds one page of home page star news. The data wrapper carries an isLastPage flag beside the
 * list, and each item gives starId, articleId, title, createDate and url.
 */
package com.garletix.wuyue.bean;

import java.util.List;

/**
 * 首页明星资讯
 */
public class HomeInformation {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isLastPage;
        private List<ListBean> list;

        /**
         * The getter repeats the "is" prefix, so callers reading the last-page flag must use
         * isIsLastPage.
         */
        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int starId;
            private int articleId;
            private String title;
            /**
             * The date stays the String it arrived as; nothing here parses or checks it.
             */
            private String createDate;
            private String url;

            public int getStarId() {
                return starId;
            }

            public int getArticleId() {
                return articleId;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateDate() {
                return createDate;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
