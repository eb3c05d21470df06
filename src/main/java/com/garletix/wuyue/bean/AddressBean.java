/*
 * Models an address-list response whose Data holds a list of Bean entries, each with contact name,
 * phone, address, region names and ids, and an isDefaultFlag. All three levels share the same
 * reflective toString. Printing the envelope therefore nests the Data text, and through the list
 * each Bean's text, inside it.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class AddressBean implements Serializable {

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
            } catch (Exception e) {
            }
        }
        // Each entry ends with "\n,", and substring drops only the last comma. For fields msg and
        // code the result is AddressBean[msg=a\n,code=1\n]. A field that throws on access is
        // skipped silently by the empty catch.
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
    }

    /**
     * Data and Bean are inner non-static classes, so constructing them directly needs an enclosing
     * instance.
     */
    public class Data implements Serializable {
        public List<Bean> list;

        @Override
        public String toString() {
            String str = "";
            Field[] fields = getClass().getFields();
            for (Field field : getClass().getFields()) {
                try {
                    str += field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {
                }
            }
            // With no public fields, str stays empty and nothing is cut, which avoids calling
            // substring with -1.
            return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
        }

        public class Bean implements Serializable {

            public String name;
            public String phone;
            public String address;
            public String provinceName;
            public String cityName;
            public String areaName;
            public int isDefaultFlag;
            public int id;
            public int usersId;
            public int provinceId;
            public int cityId;
            public int areaId;

            @Override
            public String toString() {
                String str = "";
                Field[] fields = getClass().getFields();
                for (Field field : getClass().getFields()) {
                    try {
                        str += field.getName() + "=" + field.get(this) + "\n,";
                    } catch (Exception e) {
                    }
                }
                return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
            }
        }
    }
}
