/*
 * Models a paged response of trade records. The outer class holds a status flag, code, message and
 * a Data page; Data holds paging counters plus a list of Deal rows; and all three classes print
 * themselves through the same reflective toString. The nested types are non-static inner classes,
 * so each Data needs a DealBean instance to exist and each Deal needs a Data. Java serialization
 * of an inner instance also writes its enclosing objects. Field names follow the keys of the
 * sample JSON kept in the comments.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class DealBean implements Serializable {


    /**
     * success : true
     * code : 200
     * data : {"total":1,"list":[{"name":"非凡控股","code":"600392","price":8.56,"total_num":200,"total_price":1712,"createDate":"04-07 20:18"}],"pageNum":0,"pageSize":15,"size":1,"startRow":0,"endRow":0,"pages":1,"prePage":0,"nextPage":0,"isFirstPage":true,"isLastPage":true,"hasPreviousPage":false,"hasNextPage":false,"navigatePages":8,"navigateFirstPage":1,"navigateLastPage":1,"firstPage":1,"lastPage":1}
     * msg : ok
     */

    public Boolean success;
    public int code;
    /**
     * toString concatenates data, which calls Data.toString, and that in turn prints the list
     * through the list's own toString. Printing the outer bean therefore walks the whole page; a
     * null data prints as the word null.
     */
    public Data data;
    public String msg;
    /**
     * Builds "Name[f1=v1\n,f2=v2\n]" from every public field that getFields returns, in whatever
     * order it returns them, since getFields does not promise declaration order. Each entry ends
     * in "\n," and the substring drops only the final comma, so success=true and code=200 give
     * "DealBean[success=true\n,code=200\n]". A field whose read throws is silently skipped. The
     * fields.length check keeps substring away from an empty string, where index -1 would throw.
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
         * total : 1
         * list : [{"name":"非凡控股","code":"600392","price":8.56,"total_num":200,"total_price":1712,"createDate":"04-07 20:18"}]
         * pageNum : 0
         * pageSize : 15
         * size : 1
         * startRow : 0
         * endRow : 0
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
        public List<Deal> list;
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

        public class Deal implements Serializable{
            /**
             * name : 非凡控股
             * code : 600392
             * price : 8.56
             * total_num : 200
             * total_price : 1712
             * createDate : 04-07 20:18
             */

            public String name;
            public String code;
            public Double price;
            public int total_num;
            /**
             * total_price is a boxed Double, like price, so a missing value stays null and
             * unboxing it into a double throws NullPointerException. The sample's whole-number
             * 1712 is held as a Double as well.
             */
            public Double total_price;
            public String createDate;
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
