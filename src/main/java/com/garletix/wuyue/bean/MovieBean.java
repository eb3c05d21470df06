/*
 * Models a paged response whose items carry a code, name, prices and a floating value: status
 * fields sit on the outer class, paging counters and a list of Movie items sit in Data, and each
 * of the three levels prints itself reflectively. Printing the outer object nests the results, so
 * a dump reads Movie entries inside Data inside MovieBean. The inner classes are non-static, so
 * each item is bound to the Data, and through it to the MovieBean, that created it.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class MovieBean implements Serializable {


    /**
     * success : true
     * code : 200
     * data : {"total":5,"list":[{"code":"300128","price":5.63,"closing_price":4.98,"star_id":1,"floating":6.3,"name":"锦富新材","stock_id":2,"flag":"1"},{"code":"000099","price":10.19,"closing_price":9.38,"star_id":1,"floating":4.38,"name":"中信海直","stock_id":1,"flag":"1"},{"code":"300136","price":5.32,"closing_price":4.5,"star_id":1,"floating":5.1,"name":"信维通信","stock_id":3,"flag":"1"},{"code":"300174","price":7.522,"closing_price":6.91,"star_id":1,"floating":3.94,"name":"元力股份","stock_id":4,"flag":"1"},{"code":"002495","price":6.55,"closing_price":5.96,"star_id":1,"floating":4.89,"name":"佳隆股份","stock_id":5,"flag":"1"}],"pageNum":1,"pageSize":6,"size":5,"startRow":0,"endRow":4,"pages":1,"prePage":0,"nextPage":0,"isFirstPage":true,"isLastPage":true,"hasPreviousPage":false,"hasNextPage":false,"navigatePages":8,"navigateFirstPage":1,"navigateLastPage":1,"firstPage":1,"lastPage":1}
     * msg : ok
     */

    public Boolean success;
    public int code;
    public Data data;
    public String msg;

    /**
     * getFields also returns public fields inherited from superclasses and interfaces; Object has
     * none, so exactly the four declared fields are listed. Exceptions from field.get are caught
     * and ignored, so a field that cannot be read disappears from the output instead of failing
     * the call.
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
         * list : [{"code":"300128","price":5.63,"closing_price":4.98,"star_id":1,"floating":6.3,"name":"锦富新材","stock_id":2,"flag":"1"},{"code":"000099","price":10.19,"closing_price":9.38,"star_id":1,"floating":4.38,"name":"中信海直","stock_id":1,"flag":"1"},{"code":"300136","price":5.32,"closing_price":4.5,"star_id":1,"floating":5.1,"name":"信维通信","stock_id":3,"flag":"1"},{"code":"300174","price":7.522,"closing_price":6.91,"star_id":1,"floating":3.94,"name":"元力股份","stock_id":4,"flag":"1"},{"code":"002495","price":6.55,"closing_price":5.96,"star_id":1,"floating":4.89,"name":"佳隆股份","stock_id":5,"flag":"1"}]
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
        /**
         * list is null on a fresh Data. In the sample, five items fill one page: size 5, pageSize
         * 6, pages 1.
         */
        public List<Movie> list;

        /**
         * Data.toString's result appears inside the outer text after "data=". The list entries
         * inside it are rendered by the list's own toString.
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

        public class Movie implements Serializable {
            /**
             * code : 300128
             * price : 5.63
             * closing_price : 4.98
             * star_id : 1
             * floating : 6.3
             * name : 锦富新材
             * stock_id : 2
             * flag : 1
             */

            public String code;
            /**
             * price, closing_price and floating are boxed Doubles. The sample shows fractional
             * values such as price 7.522 and closing_price 6.91, and each stays null until set, so
             * arithmetic on them must check for null first.
             */
            public Double price;
            public Double closing_price;
            public int star_id;
            /**
             * floating is stored as received and is not computed here from price and
             * closing_price. In the sample, price 5.63 and closing_price 4.98 sit beside floating
             * 6.3.
             */
            public Double floating;
            public String name;
            public int stock_id;
            /**
             * No key in the sample feeds photo, so it stays null unless something sets it.
             */
            public String photo;
            /**
             * flag is a String rather than an int, matching the quoted "1" in the sample, so
             * comparisons must use equals.
             */
            public String flag;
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
