/*
 * Models a minimal response whose Data carries a single count, with a reflective toString on both
 * classes.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class OwnTimeBean implements Serializable {


    /**
     * success : true
     * code : 200
     * data : {"count":0}
     * msg : ok
     */

    public Boolean success;
    public int code;
    public Data data;
    public String msg;


    /**
     * For the sample, the output nests as
     * OwnTimeBean[success=true\n,code=200\n,data=Data[count=0\n]\n,msg=ok\n] when getFields yields
     * declaration order.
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
         * count is a primitive int, so an unset count reads as 0, which cannot be told apart from
         * a real count of 0.
         */
        public int count;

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
