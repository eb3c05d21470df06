/*
 * Models a paged response whose Data carries paging counters and flags beside a list of Bean
 * entries. Each Bean has a name, several Double values and two int counts. The envelope, Data and
 * Bean each define the same reflective toString, so printing the envelope produces nested text
 * down to every Bean.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class BuyTimeBean implements Serializable{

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
        // The name that leads the text comes from the runtime class. Each field adds
        // "name=value\n,", and only the final comma is removed, so the text inside the brackets
        // still ends with a newline.
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
    }

    public class Data implements Serializable{

        /**
         * The paging values are only stored here; nothing in this class derives or checks them
         * against each other or against the list size.
         */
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
        /**
         * Boolean wrapper fields may be null, which toString prints as null; the int fields
         * instead default to 0.
         */
        public Boolean isFirstPage;
        public Boolean isLastPage;
        public Boolean hasPreviousPage;
        public Boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        public List<Bean> list;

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

        /**
         * Bean is an inner class of Data, which is itself inner, so a Bean instance holds a
         * reference to its Data.
         */
        public class Bean implements Serializable{

            public String name;
            /**
             * The Double fields are wrappers too, so any of them can be null, and unboxing one for
             * arithmetic would then throw.
             */
            public Double new_price;
            public Double chengben;
            public Double yingkunbaifenbi;
            public Double yingkunshu;
            public int chiyou;
            public Double shizhi;
            public int kezhuan;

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
