/*
 * Holds a response code, message, boxed success flag and a paged Data block whose list holds Bean
 * records of id, user id, money, type, content and creation date. Each of the three levels
 * overrides toString the same way. It walks its own public fields by reflection and prints
 * name=value pairs, so printing the outer object recurses into Data's own text.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class RecordListBean implements Serializable{

    public int code;
    public String msg;
    public Data data;
    public Boolean success;

    @Override
    public String toString() {
        String name = getClass().getSimpleName();
        String sFiled = "";
        // getFields returns only the public fields of the runtime class, inherited public ones
        // included. Each value is appended as name=value followed by a newline and a comma, and a
        // field that throws on access is left out.
        for (Field f : getClass().getFields()) {
            try {
                sFiled += f.getName() + "=" + f.get(this) + "\n,";
            } catch (Exception e) {
            }
        }

        Field[] fields = getClass().getFields();
        // Drops only the trailing comma, so each entry ends with a newline and the closing bracket
        // follows the last one; getFields gives no fixed order, so entry order may vary.
        sFiled = (fields.length == 0) ? sFiled : sFiled.substring(0, sFiled.length() - 1);
        return name + "[" + sFiled + "]";
    }


    public class Data implements Serializable{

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


        @Override
        public String toString() {
            String name = getClass().getSimpleName();
            String sFiled = "";
            for (Field f : getClass().getFields()) {
                try {
                    sFiled += f.getName() + "=" + f.get(this) + "\n,";
                } catch (Exception e) {
                }
            }

            Field[] fields = getClass().getFields();
            sFiled = (fields.length == 0) ? sFiled : sFiled.substring(0, sFiled.length() - 1);
            return name + "[" + sFiled + "]";
        }

        public class Bean  implements Serializable{

            public int id;
            public int users_id;
            public Double money;
            public int type;
            public String content;
            public String create_date;


            @Override
            public String toString() {
                String name = getClass().getSimpleName();
                String sFiled = "";
                for (Field f : getClass().getFields()) {
                    try {
                        sFiled += f.getName() + "=" + f.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }

                Field[] fields = getClass().getFields();
                sFiled = (fields.length == 0) ? sFiled : sFiled.substring(0, sFiled.length() - 1);
                return name + "[" + sFiled + "]";
            }
        }
    }
}
