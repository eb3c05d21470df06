/*
 * Carries one price record in data, with plus, vip and diamond as boxed Doubles plus creator,
 * editor and their dates, under a msg, code and success envelope.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class VipPriceBean implements Serializable {

    public String msg;
    public Data data;
    public int code;
    public Boolean success;

    public  class  Data implements Serializable{

        public int id;
        public Double plus;
        public Double vip;
        public Double diamond;
        public String creator;
        public Long createDate;
        public String editor;
        public String updateDate;
    }
}
