/*
 * Models a paged list of information items: status fields sit outside, and paging counters plus
 * the Infomation list sit inside Data. No toString is declared, so logging these objects prints
 * only class names and hash codes. The inner classes are non-static, so each one needs its
 * enclosing instance to be created.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class InfomationListBean implements Serializable {


    /**
     * success : true
     * code : 200
     * data : {"total":3,"list":[{"id":4,"create_date":"03-08 14:27:05","url":"1111","star_id":1,"title":"哈哈哈哈哈哈哈"},{"id":3,"create_date":"","url":"1111","star_id":1,"title":"dfdfd"},{"id":2,"create_date":"","url":"1111","star_id":1,"title":"最后"}],"pageNum":1,"pageSize":6,"size":3,"startRow":0,"endRow":2,"pages":1,"prePage":0,"nextPage":0,"isFirstPage":true,"isLastPage":true,"hasPreviousPage":false,"hasNextPage":false,"navigatePages":8,"navigateFirstPage":1,"navigateLastPage":1,"firstPage":1,"lastPage":1}
     * msg : ok
     */

    public Boolean success;
    public int code;
    public Data data;
    public String msg;
    public class Data implements Serializable{
        /**
         * total : 3
         * list : [{"id":4,"create_date":"03-08 14:27:05","url":"1111","star_id":1,"title":"哈哈哈哈哈哈哈"},{"id":3,"create_date":"","url":"1111","star_id":1,"title":"dfdfd"},{"id":2,"create_date":"","url":"1111","star_id":1,"title":"最后"}]
         * pageNum : 1
         * pageSize : 6
         * size : 3
         * startRow : 0
         * endRow : 2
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
        /**
         * These flags are boxed Booleans. Unlike the int counters, which default to 0, they start
         * as null and throw NullPointerException if unboxed before being set.
         */
        public Boolean isFirstPage;
        public Boolean isLastPage;
        public Boolean hasPreviousPage;
        public Boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        public int firstPage;
        public int lastPage;
        /**
         * list holds entries of the current page only. In the sample, total 3 equals the list
         * length because all three items fit in one page of size 6.
         */
        public List<Infomation> list;
        public class Infomation implements Serializable{
            /**
             * id : 4
             * create_date : 03-08 14:27:05
             * url : 1111
             * star_id : 1
             * title : 哈哈哈哈哈哈哈
             */

            public int id;
            /**
             * create_date is kept as a raw string. The sample has both "03-08 14:27:05" and empty
             * values, so any parsing must accept an empty string.
             */
            public String create_date;
            public String url;
            public int star_id;
            public String title;
        }
    }
}
