/*
 * Holds a response code, message, boxed success flag and a Data block of boxed Double quote
 * figures for one stock, such as price, floor, current, closing and highest price. Both levels
 * print themselves through the same reflective toString, and the outer one includes Data's text in
 * place of its data field.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class StockInfoBean implements Serializable{

    public int code;
    public String msg;
    public Data data;
    public Boolean success;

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
        // Removes only the last comma, so every name=value entry, the last one too, ends in a
        // newline before the closing bracket.
        sFiled = (fields.length == 0) ? sFiled : sFiled.substring(0, sFiled.length() - 1);
        return name + "[" + sFiled + "]";
    }


    public class Data implements Serializable {

        /**
         * Boxed Doubles stay null when unset, and toString prints them as null.
         */
        public Double price;
        public Double shenjia;
        public Double junjia;
        public Double huanshou;
        public Double liutongshijian;
        public Double liang;
        public Double floorPrice;
        public Double nowPrice;
        public Double e;
        public Double closingPrice;
        public Double highestPrice;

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
