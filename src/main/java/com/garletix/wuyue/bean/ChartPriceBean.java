/*
 * Models a price-chart response whose Data holds a closing price, four bound values and a list of
 * Info points. Each point has an update date, an int count, a fudu value and a price. Envelope,
 * Data and Info share the same reflective toString, so printing the envelope nests all point
 * texts.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ChartPriceBean implements Serializable{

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
        // Fields are read by reflection in the order getFields returns them, each as
        // "name=value\n,", with the last comma dropped before the closing bracket.
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
    }

    public class Data implements Serializable{

        /**
         * All the Double fields are wrappers and may be null, so a caller unboxing them must
         * handle that.
         */
        public Double floating_up;
        public Double closing_price;
        public Double floating_down;
        public Double up;
        public Double down;
        public List<Info> info;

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
         * Info is an inner class of Data, so each point keeps a reference to its enclosing Data
         * instance.
         */
        public class Info implements Serializable{

            public String update_date;
            public int total_num;
            public Double fudu;
            public Double price;

            @Override
            public String toString() {
                String str = "";
                Field[] fields = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        str += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {}
                }
                // An Info with only null wrappers still prints every name, for example price=null.
                return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
            }
        }
    }
}
