/*
 * Models a paged list of order records: status fields sit on the outer class, paging counters and
 * a list of Bean records sit in Data, and each level has its own reflective toString. Printing the
 * outer bean concatenates data, which calls Data.toString; that concatenates list and so reaches
 * each Bean.toString, giving one nested text dump of the whole response. Every level uses
 * getFields, so only public fields appear. The hidden reference that a non-static inner class
 * keeps to its enclosing instance is not public and so is never printed.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class MingXiBean implements Serializable {

    /**
     * success : true
     * code : 200
     * data : {"total":5,"list":[{"stockOrderCode":"440908","num":100,"price":123,"closingPrice":110.7,"createDate":"2018-04-03 20:29:18","isBuyFlag":1},{"stockOrderCode":"440982","num":200,"price":123,"closingPrice":110.7,"createDate":"2018-04-03 20:25:50","isBuyFlag":1},{"stockOrderCode":"440971","num":100,"price":123,"closingPrice":110.7,"createDate":"2018-04-03 20:24:27","isBuyFlag":1},{"stockOrderCode":"339621","num":200,"price":123,"closingPrice":110.7,"createDate":"2018-04-03 20:23:09","isBuyFlag":1},{"stockOrderCode":"047651","num":400,"price":123,"closingPrice":110.7,"createDate":"2018-04-03 20:07:31","isBuyFlag":0}],"pageNum":1,"pageSize":6,"size":5,"startRow":0,"endRow":4,"pages":1,"prePage":0,"nextPage":0,"isFirstPage":true,"isLastPage":true,"hasPreviousPage":false,"hasNextPage":false,"navigatePages":8,"navigateFirstPage":1,"navigateLastPage":1,"firstPage":1,"lastPage":1}
     * msg : ok
     */

    public Boolean success;
    public int code;
    public Data data;
    public String msg;

    /**
     * Traced with two fields: after success=true and code=200 the buffer is
     * "success=true\n,code=200\n,". The substring removes only the final character and leaves the
     * newline, so the text ends in "\n]". Each += builds a new String, so the cost grows with the
     * number and size of the fields.
     */
    @Override
    public String toString() {
        String str = "";
        Field[] fields = this.getClass().getFields();
        for (Field field : this.getClass().getFields()) {
            try {
                str += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? str
                : str.substring(0, str.length() - 1)) + "]";
    }

    public class Data implements Serializable {
        /**
         * total : 5
         * list : [{"stockOrderCode":"440908","num":100,"price":123,"closingPrice":110.7,"createDate":"2018-04-03 20:29:18","isBuyFlag":1},{"stockOrderCode":"440982","num":200,"price":123,"closingPrice":110.7,"createDate":"2018-04-03 20:25:50","isBuyFlag":1},{"stockOrderCode":"440971","num":100,"price":123,"closingPrice":110.7,"createDate":"2018-04-03 20:24:27","isBuyFlag":1},{"stockOrderCode":"339621","num":200,"price":123,"closingPrice":110.7,"createDate":"2018-04-03 20:23:09","isBuyFlag":1},{"stockOrderCode":"047651","num":400,"price":123,"closingPrice":110.7,"createDate":"2018-04-03 20:07:31","isBuyFlag":0}]
         * pageNum : 1
         * pageSize : 6
         * size : 5
         * startRow : 0
         * endRow : 4
         * pages : 1
         * prePage : 0
         * nextPage : 0
         * isFirstPage : true
         * isLastPage : true
         * hasPreviousPage : false
         * hasNextPage : false
         * navigatePages : 8
         * navigateFirstPage : 1
         * navigateLastPage : 1
         * firstPage : 1
         * lastPage : 1
         */

        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int pages;
        public int prePage;
        public int nextPage;
        public Boolean isFirstPage;
        public Boolean isLastPage;
        public Boolean hasPreviousPage;
        public Boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int firstPage;
        public int lastPage;
        public List<Bean> list;

        /**
         * Works the same way as the outer toString. The list field is printed through the list's
         * own toString, so a null list shows as null.
         */
        @Override
        public String toString() {
            String str = "";
            Field[] fields = this.getClass().getFields();
            for (Field field : this.getClass().getFields()) {
                try {
                    str += field.getName() + "=" + field.get(this) + "\n" + ",";
                } catch (Exception e) {
                }
            }
            return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? str
                    : str.substring(0, str.length() - 1)) + "]";
        }

        /**
         * Each record keeps stockOrderCode as a String, so a leading zero such as the one in the
         * sample "047651" survives; an int field would turn it into 47651.
         */
        public class Bean implements Serializable {
            /**
             * stockOrderCode : 440908
             * num : 100
             * price : 123
             * closingPrice : 110.7
             * createDate : 2018-04-03 20:29:18
             * isBuyFlag : 1
             */

            public String stockOrderCode;
            public int num;
            /**
             * price is a Double even though the sample value is 123, so whole and fractional
             * prices such as closingPrice 110.7 share one type. Both are boxed and stay null until
             * set.
             */
            public Double price;
            public Double closingPrice;
            public String createDate;
            /**
             * isBuyFlag is an int code holding 1 and 0 in the sample. Nothing here restricts it to
             * those values, and an unset value reads as 0.
             */
            public int isBuyFlag;

            @Override
            public String toString() {
                String str = "";
                Field[] fields = this.getClass().getFields();
                for (Field field : this.getClass().getFields()) {
                    try {
                        str += field.getName() + "=" + field.get(this) + "\n" + ",";
                    } catch (Exception e) {
                    }
                }
                return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? str
                        : str.substring(0, str.length() - 1)) + "]";
            }
        }
    }
}
