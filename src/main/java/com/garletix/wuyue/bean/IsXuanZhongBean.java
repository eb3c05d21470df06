package com.garletix.wuyue.bean;

import java.io.Serializable;

public class IsXuanZhongBean implements Serializable {

    /**
     * success : true
     * code : 200
     * data : {"is_add_flag":true}
     * msg : ok
     */

    public Boolean success;
    public int code;
    public Data data;
    public String msg;


    public class Data implements Serializable {
        /**
         * is_add_flag : true
         */

        public Boolean is_add_flag;

    }
}
