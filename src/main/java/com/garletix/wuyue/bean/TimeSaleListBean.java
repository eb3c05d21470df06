/*
 * Carries one page of sale records: msg, code and success form the envelope, data holds paging
 * counters and flags, and data.list holds the Bean records. All three classes print themselves
 * with the same reflective toString, so printing the outer bean reaches every Bean through the
 * List.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class TimeSaleListBean implements Serializable {

    public String msg;
    public Data data;
    public int code;
    public Boolean success;

    /**
     * Each public field is appended as name=value plus a newline and a comma, in getFields order;
     * a field whose read throws is left out, and the final substring drops only the last comma.
     */
    @Override
    public String toString() {
        String result = "";
        Field[] fs = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        int length = fields.length;

        for (int i = 0; i < length; ++i) {
            Field field = fields[i];

            try {
                result = result + field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
                ;
            }
        }

        result = this.getClass().getSimpleName() + "[" + (fs.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
        return result;
    }


    /**
     * Paging counters are ints and default to 0 when unset, while the four is/has flags are boxed
     * Booleans that stay null, so unboxing an unset flag into a boolean throws
     * NullPointerException.
     */
    public  class  Data implements Serializable{

        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int total;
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
            String result = "";
            Field[] fs = this.getClass().getFields();
            Field[] fields = this.getClass().getFields();
            int length = fields.length;

            for (int i = 0; i < length; ++i) {
                Field field = fields[i];

                try {
                    result = result + field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {
                    ;
                }
            }

            result = this.getClass().getSimpleName() + "[" + (fs.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
            return result;
        }

        public  class  Bean implements Serializable{

            public String name;
            public String create_date;
            public Double price;
            public  String photo;
            public int  num;
            public int  is_buy_flag;

            /**
             * For name="A", price=1.5, num=2 and the rest unset, the output holds name=A,
             * create_date=null, price=1.5, photo=null, num=2 and is_buy_flag=0, each followed by a
             * newline and a comma except the last, inside Bean[...].
             */
            @Override
            public String toString() {
                String result = "";
                Field[] fs = this.getClass().getFields();
                Field[] fields = this.getClass().getFields();
                int length = fields.length;

                for (int i = 0; i < length; ++i) {
                    Field field = fields[i];

                    try {
                        result = result + field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {
                        ;
                    }
                }

                result = this.getClass().getSimpleName() + "[" + (fs.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
                return result;
            }
        }
    }

}
