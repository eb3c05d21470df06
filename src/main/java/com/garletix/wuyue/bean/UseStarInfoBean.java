/*
 * Carries one star's profile under a msg, code and success envelope; data holds the name, birth
 * date, sex, nation, country, experience, photo and star id. Both classes use the reflective
 * toString, so printing the bean also prints Data.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class UseStarInfoBean implements Serializable {

    public String msg;
    public Data data;
    public int code;
    public Boolean success;

    /**
     * Lists each public field as name=value followed by a newline and a comma, skipping any whose
     * read throws, then strips the trailing comma before wrapping the text in
     * UseStarInfoBean[...].
     */
    @Override
    public String toString() {
        String result = "";
        Field[] fs = this.getClass().getFields();
        Field[] fields = this.getClass().getFields();
        int length = fields.length;

        for (int i = 0; i < length; ++i) {
            Field field = fields[i];

            try {
                result = result + field.getName() + "=" + field.get(this) + "\n,";
            } catch (Exception e) {
                ;
            }
        }

        result = this.getClass().getSimpleName() + "[" + (fs.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
        return result;
    }
    public  class  Data implements Serializable{

        /**
         * This code is a String inside Data and is separate from the outer bean's int code.
         */
        public String code;
        public String name;
        public String birth_date;
        public int sex;
        public String nation_name;
        public String countries_name;
        public String experience;
        public String photo;
        public int starId;

        @Override
        public String toString() {
            String result = "";
            Field[] fs = this.getClass().getFields();
            Field[] fields = this.getClass().getFields();
            int length = fields.length;

            for (int i = 0; i < length; ++i) {
                Field field = fields[i];

                try {
                    result = result + field.getName() + "=" + field.get(this) + "\n,";
                } catch (Exception e) {
                    ;
                }
            }

            result = this.getClass().getSimpleName() + "[" + (fs.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
            return result;
        }
    }

}
