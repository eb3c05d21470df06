/*
 * Carries one usage record under a msg, code and success envelope: data holds a sum, a creation
 * time, a status and a delete flag, plus one nested UsersInfoList object rather than a list. All
 * three levels share the reflective toString, so printing the outer bean prints the nested object
 * too.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class UseTimeBean implements Serializable {

    public String msg;
    public Data data;
    public int code;
    public Boolean success;

    /**
     * Appends name=value, a newline and a comma for each public field in getFields order, ignoring
     * fields whose read throws, then removes the last comma; with no public fields it yields
     * UseTimeBean[].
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
         * The field has the same name as its type; within Data an unqualified UsersInfoList in an
         * expression means this field, not the class.
         */
        public UsersInfoList UsersInfoList;
        public int sum;
        public Long CreateDate;
        public String status;
        public String IsDeleteFlag;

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

        /**
         * Here updateDate is a Long while createDate is a String, and this sum is distinct from
         * Data.sum.
         */
        public  class  UsersInfoList implements Serializable{

            public int id;
            public int usersId;
            public int sum;
            public int stockId;
            public Long updateDate;
            public String createDate;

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
}
