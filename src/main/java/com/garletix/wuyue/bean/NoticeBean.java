/*
 * Models a paged notice list: status fields sit outside, Data holds paging counters and a list of
 * Bean notices, and each level prints itself through a reflective toString. Because toString uses
 * getFields, any public field added to one of these classes shows up in the printed text with no
 * further change.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class NoticeBean implements Serializable{

    /**
     * success : true
     * code : 200
     * data : {"total":2,"list":[{"id":5,"create_date":"2018-03-20 21:02:56","total_num":50,"name":"消息公告3","flag":0},{"id":4,"create_date":"2018-03-20 21:02:00","total_num":55,"name":"消息公告2","flag":1}],"pageNum":2,"pageSize":4,"size":2,"startRow":4,"endRow":5,"pages":1,"prePage":1,"nextPage":0,"isFirstPage":false,"isLastPage":true,"hasPreviousPage":true,"hasNextPage":false,"navigatePages":8,"navigateFirstPage":1,"navigateLastPage":1,"firstPage":1,"lastPage":1}
     * msg : ok
     */

    public Boolean success;
    public int code;
    public Data data;
    public String msg;

    /**
     * For the sample data the output reads
     * NoticeBean[success=true\n,code=200\n,data=Data[...]\n,msg=ok\n]. This layout assumes
     * getFields yields declaration order, which it does not guarantee.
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

    public class Data implements Serializable{
        /**
         * total : 2
         * list : [{"id":5,"create_date":"2018-03-20 21:02:56","total_num":50,"name":"消息公告3","flag":0},{"id":4,"create_date":"2018-03-20 21:02:00","total_num":55,"name":"消息公告2","flag":1}]
         * pageNum : 2
         * pageSize : 4
         * size : 2
         * startRow : 4
         * endRow : 5
         * pages : 1
         * prePage : 1
         * nextPage : 0
         * isFirstPage : false
         * isLastPage : true
         * hasPreviousPage : true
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
        /**
         * size counts the rows on the current page and total counts the rows overall. All these
         * counters are copied as received; none is derived here from the others.
         */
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
         * Bean declares createDate, seconds and totalSecs, which have no key in the sample. On a
         * new instance they start as null, 0 and 0, and they appear in toString with the rest.
         */
        public class Bean implements Serializable {
            /**
             * id : 5
             * create_date : 2018-03-20 21:02:56
             * total_num : 50
             * name : 消息公告3
             * flag : 0
             */

            public int id;
            /**
             * create_date and createDate are two distinct fields despite their similar names; only
             * create_date has a key in the sample.
             */
            public String create_date;
            public int total_num;
            public String name;
            /**
             * flag is an int holding 0 and 1 in the sample; nothing here limits it to those
             * values.
             */
            public int flag;
            public String createDate;
            public int seconds;
            public int totalSecs;
            /**
             * Prints all eight public fields of a notice, so an unset createDate shows as
             * createDate=null.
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
        }
    }
}
