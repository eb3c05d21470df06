/*
 * Holds a response code, message, boxed success flag and a Data block whose info list carries Info
 * entries of stock code, name, newest price, id and upper and lower limits. All three levels share
 * one reflective toString, so printing the outer object nests Data's text, which in turn holds the
 * info list's printed form.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class StockMumBean implements Serializable{

    public int code;
    public String msg;
    public Data data;
    public Boolean success;


    @Override
    public String toString() {
        String name = getClass().getSimpleName();
        String sFiled = "";
        // getFields yields public fields only, inherited ones included, in no fixed order; an
        // access failure drops that field silently.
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

        public List<Info> info;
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
            // With info as its only public field, Data prints as Data[info=...\n], the list shown
            // however its own toString renders it.
            sFiled = (fields.length == 0) ? sFiled : sFiled.substring(0, sFiled.length() - 1);
            return name + "[" + sFiled + "]";
        }

        public class Info  implements Serializable{
            public String code;
            public String name;
            /**
             * Boxed, so a missing price reads null, not 0.0.
             */
            public Double new_price;
            public int id;
            public Double limit_up;
            public Double limit_down;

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
