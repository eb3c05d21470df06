/*
 * Models a paged order response whose Data holds paging counters and flags plus a list of Order
 * entries. Each Order carries ids, counts, name, code, price, two string flags and a creation
 * date. Envelope, Data and Order each build toString the same way by reflection, so the envelope's
 * text embeds the nested Data and Order text.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class CancelOrderBean implements Serializable{

    public String msg;
    public int code;
    public Data data;
    public Boolean success;

    @Override
    public String toString() {
        String str = "";
        Field[] fields = getClass().getFields();
        for (Field field : getClass().getFields()) {
            try {
                str += field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {}
        }
        // With public fields msg and code, the text is CancelOrderBean[msg=a\n,code=1\n]. Only the
        // final comma is removed, and a field whose read throws is left out without notice.
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
    }

    /**
     * Data is a non-static inner class of the envelope, so creating it outside needs an envelope
     * instance.
     */
    public class Data implements Serializable{

        public int total;
        public int pageSize;
        public int size;
        public int pageNum;
        public int startRow;
        public int endRow;
        public int pages;
        public int prePage;
        public int nextPage;
        public int firstPage;
        public int lastPage;
        public Boolean isFirstPage;
        public Boolean isLastPage;
        public Boolean hasPreviousPage;
        public Boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        /**
         * Each Order's own toString is used when this list is printed.
         */
        public List<Order> list;

        @Override
        public String toString() {
            String str = "";
            Field[] fields = getClass().getFields();
            for (Field field : getClass().getFields()) {
                try {
                    str += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {}
            }
            // When fields is empty, str is also empty and is used as is, so substring is never
            // called with a negative end.
            return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
        }

        /**
         * Order is nested two levels deep as inner classes and keeps a reference to its enclosing
         * Data.
         */
        public class Order implements Serializable{

            public int stock_order_id;
            /**
             * total_num and num are separate int counts that default to 0; nothing here relates
             * one to the other.
             */
            public int total_num;
            public int num;
            public String name;
            public String code;
            /**
             * price is a Double wrapper and can be null, which toString shows as null.
             */
            public Double price;
            /**
             * statusFlag and isBuyFlag are plain strings, and their allowed values are not checked
             * here.
             */
            public String statusFlag;
            public String isBuyFlag;
            public String createDate;

            @Override
            public String toString() {
                String str = "";
                Field[] fields = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        str += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {}
                }
                return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
            }
        }
    }
}
