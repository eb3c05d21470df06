/*
 * Carries a star's id, photo and latest price in data, under a msg, code and success envelope.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class ValueBean  implements Serializable{

    public String msg;
    public Data data;
    public int code;
    public Boolean success;

    public  class  Data implements Serializable{

        public int starId;
        public String photo;
        public Double new_price;
    }


}
