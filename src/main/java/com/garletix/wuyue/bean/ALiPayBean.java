/*
 * Holds a response with a message, a code, a success flag and a plain string data payload.
 * toString lists each readable public field as name=value.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class ALiPayBean implements Serializable {

    public String msg;
    public String code;
    public String data;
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
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
    }


}
