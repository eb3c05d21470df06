/*
 * Holds a response code, message, boxed success flag and a paged Data block of total, page number,
 * size, row range, neighbour pages and navigation bounds. Its list holds ListSelf entries of star
 * id, stock code, star name and photo.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class SelfSelectionBean implements Serializable {

    public int code;
    public String msg;
    public Data data;
    public Boolean success;

    public class Data implements Serializable {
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
         * Boxed flags, so an absent value stays null; unboxing one into a boolean would throw a
         * NullPointerException.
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
        public List<ListSelf> list;



        public class ListSelf implements Serializable {
            public String starId;
            public String stockCode;
            public String starName;
            public String photo;

        }


    }
}
