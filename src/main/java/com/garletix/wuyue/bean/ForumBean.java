/*
 * Models a paged response of forum posts: status fields sit on the outer class, and paging
 * counters plus a list of Bean posts sit in the inner Data class. No toString is declared at any
 * level, so printing these objects gives Object's default class name and hash code rather than
 * field values. The inner classes are non-static, so a Bean can only be created through an
 * existing Data, and a Data only through a ForumBean.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class ForumBean implements Serializable{

    /**
     * success : true
     * code : 200
     * data : {"total":8,"list":[{"id":8,"starId":1,"content":"交易，要做好充分的盈亏准备","create_date":"2018-03-12 14:42:56","users_id":1,"photo":"","nickname":""},{"id":7,"starId":1,"content":"交易前，要做好盈亏的准备","create_date":"2018-03-11 14:42:59","users_id":1,"photo":"","nickname":""},{"id":6,"starId":1,"content":"呼吸时，要随时准备吸入","create_date":"2018-03-10 11:41:38","users_id":1,"photo":"","nickname":""},{"id":5,"starId":1,"content":"不要忘记吐出","create_date":"2018-03-23 11:41:00","users_id":1,"photo":"","nickname":""},{"id":4,"starId":1,"content":"一定要记得，吸入的气体是可以吐出的","create_date":"2018-03-20 20:41:33","users_id":1,"photo":"","nickname":""},{"id":3,"starId":1,"content":"一定要记得，吸入的气体是可以吐出的","create_date":"2018-03-15 20:41:03","users_id":1,"photo":"","nickname":""}],"pageNum":1,"pageSize":6,"size":6,"startRow":0,"endRow":5,"pages":2,"prePage":0,"nextPage":2,"isFirstPage":true,"isLastPage":false,"hasPreviousPage":false,"hasNextPage":true,"navigatePages":8,"navigateFirstPage":1,"navigateLastPage":2,"firstPage":1,"lastPage":2}
     * msg : ok
     */

    public Boolean success;
    public int code;
    /**
     * data is null on a new instance and nothing in this class fills it, so readers must guard
     * both data and data.list before use.
     */
    public Data data;
    public String msg;

    public class Data implements Serializable{
        /**
         * total : 8
         * list : [{"id":8,"starId":1,"content":"交易，要做好充分的盈亏准备","create_date":"2018-03-12 14:42:56","users_id":1,"photo":"","nickname":""},{"id":7,"starId":1,"content":"交易前，要做好盈亏的准备","create_date":"2018-03-11 14:42:59","users_id":1,"photo":"","nickname":""},{"id":6,"starId":1,"content":"呼吸时，要随时准备吸入","create_date":"2018-03-10 11:41:38","users_id":1,"photo":"","nickname":""},{"id":5,"starId":1,"content":"不要忘记吐出","create_date":"2018-03-23 11:41:00","users_id":1,"photo":"","nickname":""},{"id":4,"starId":1,"content":"一定要记得，吸入的气体是可以吐出的","create_date":"2018-03-20 20:41:33","users_id":1,"photo":"","nickname":""},{"id":3,"starId":1,"content":"一定要记得，吸入的气体是可以吐出的","create_date":"2018-03-15 20:41:03","users_id":1,"photo":"","nickname":""}]
         * pageNum : 1
         * pageSize : 6
         * size : 6
         * startRow : 0
         * endRow : 5
         * pages : 2
         * prePage : 0
         * nextPage : 2
         * isFirstPage : true
         * isLastPage : false
         * hasPreviousPage : false
         * hasNextPage : true
         * navigatePages : 8
         * navigateFirstPage : 1
         * navigateLastPage : 2
         * firstPage : 1
         * lastPage : 2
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
         * The four page flags are boxed Booleans, so an unset one is null and testing it directly
         * in an if throws NullPointerException on unboxing. The int counters above default to 0
         * instead.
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
         * list holds the posts of the current page only. In the sample, total is 8 while list
         * carries 6 entries, matching pageSize 6, so the list length is not the overall count.
         */
        public List<Bean> list;

        public class Bean implements Serializable {
            /**
             * id : 8
             * starId : 1
             * content : 交易，要做好充分的盈亏准备
             * create_date : 2018-03-12 14:42:56
             * users_id : 1
             * photo :
             * nickname :
             */

            public int id;
            public int starId;
            public String content;
            public String create_date;
            public int users_id;
            /**
             * In the sample, photo and nickname are empty strings rather than missing. Telling
             * whether one was given therefore needs an emptiness check, not only a null check.
             */
            public String photo;
            public String nickname;
        }
    }
}
