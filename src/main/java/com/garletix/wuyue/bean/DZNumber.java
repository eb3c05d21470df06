/*
 * Models a response whose Data carries a Boolean flagLike with integer LikeNum and CommentNum
 * counts. The envelope and Data both define a reflective toString, so printing the envelope
 * includes the Data fields.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class DZNumber implements Serializable{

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
        // For a Data instance this yields text like
        // Data[flagLike=true\n,LikeNum=3\n,CommentNum=0\n]. Any field whose read throws is
        // skipped.
        return getClass().getSimpleName() + "[" + (fields.length == 0 ? str : str.substring(0, str.length() - 1)) + "]";
    }

    public class Data implements Serializable{

        /**
         * flagLike is a Boolean wrapper and can be null, so an unboxing test such as if (flagLike)
         * would throw; the counts default to 0.
         */
        public Boolean flagLike;
        public int LikeNum;
        public int CommentNum;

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
