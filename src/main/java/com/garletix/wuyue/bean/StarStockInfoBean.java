/*
 * Holds a response code, message, boxed success flag and a Data block of one star's stock quote:
 * price, closing price, change, floating value, ids, code and name. Both levels override toString
 * with the same reflective field walk, so printing the outer object also prints Data's own text in
 * place of its data field.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class StarStockInfoBean implements Serializable{

    public int code;
    public String msg;
    public Data data;
    public Boolean success;

    @Override
    public String toString() {
        String name = getClass().getSimpleName();
        String sFiled = "";
        // Walks the runtime class's public fields in no fixed order, appending name=value, a
        // newline and a comma per field, and skipping any that throw on access.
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


    public class Data implements Serializable {

        public Double cha_price;
        public Double closing_price;
        public int star_id;
        public String code;
        public String name;
        public int stock_id;
        public Double price;
        public Double floating;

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
