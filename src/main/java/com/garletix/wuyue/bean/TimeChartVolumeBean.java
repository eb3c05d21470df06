/*
 * Wraps a series of Info price points under a msg, code and success envelope, with data.info
 * holding the list. Each level overrides toString the same reflective way, and since string
 * concatenation calls each value's own toString, printing the outer bean walks through Data and
 * the List into every Info. success is a boxed Boolean, so it can be null where the int code
 * defaults to 0.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

/**
 *
 * 分时图
 */
public class TimeChartVolumeBean implements Serializable {

    public String msg;
    public Data data;
    public int code;
    public Boolean success;




    /**
     * Builds ClassName[...] from every public field via reflection, appending name=value followed
     * by a newline and a comma for each, in whatever order getFields returns; a field whose read
     * throws is skipped.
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

        // Trims only the last comma, so the output ends with a newline before the bracket; e.g.
        // msg="ok", data=null, code=0, success=true gives
        // TimeChartVolumeBean[msg=ok\n,data=null\n,code=0\n,success=true\n]. With no public fields
        // the brackets stay empty.
        result = this.getClass().getSimpleName() + "[" + (fs.length == 0 ? result : result.substring(0, result.length() - 1)) + "]";
        return result;
    }

    public  class  Data implements Serializable{
        public List<Info> info;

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
         * Prices and changes are boxed Doubles and print as null when unset, while transaction_num
         * is an int that defaults to 0.
         */
        public  class Info  implements Serializable{

            public Double up_down_fu;
            public Double up_down_e;
            public Double total_price;
            public int transaction_num;
            public String create_date;
            public Double minimum_price;
            public Double open_price;
            public Double closing_price;
            public Double highest_price;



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
