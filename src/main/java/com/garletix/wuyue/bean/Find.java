/*
 * Holds a star search response: a success flag and a data wrapper whose list gives each match's
 * id, stockId and name. Every field has only a getter, so nothing in this class changes a value
 * once it is filled.
 */
package com.garletix.wuyue.bean;

import java.util.List;

/**
 * 搜索明星
 */
public class Find {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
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
            private int id;
            private String stockId;
            private String name;

            public int getId() {
                return id;
            }

            public String getStockId() {
                return stockId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
