/*
 * Holds one page of system messages: a success flag, an isLastPage flag and a list whose items
 * carry id, sinkId, title and isLookFlag.
 */
package com.garletix.wuyue.bean;

import java.util.List;

/**
 * 系统消息
 */
public class SystemMsg {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean isLastPage;
        private List<ListBean> list;

        public boolean isIsLastPage() {
            return isLastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int sinkId;
            private String title;
            private int isLookFlag;

            public int getId() {
                return id;
            }

            public int getSinkId() {
                return sinkId;
            }

            public String getTitle() {
                return title;
            }

            public int getIsLookFlag() {
                return isLookFlag;
            }

            /**
             * isLookFlag is the only field with a setter, so the app can change it on an already
             * loaded item without a new response. Any int is accepted.
             */
            public void setIsLookFlag(int isLookFlag) {
                this.isLookFlag = isLookFlag;
            }
        }
    }
}
