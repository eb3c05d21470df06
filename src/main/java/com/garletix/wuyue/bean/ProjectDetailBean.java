/*
 * Plain public-field holder: a status envelope of code, msg and success wrapping one Data object,
 * which carries project text, three int amounts, a day count and a list of Stars. It defines no
 * toString, so printing an instance uses Object's default form.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectDetailBean implements Serializable {

    public int code;
    public String msg;
    public Data data;
    /**
     * Boxed, so it stays null when never set, while the int code defaults to 0.
     */
    public Boolean success;


    public class Data implements Serializable {

        public String projectId;
        public String projectName;
        public String director;
        public String producer;
        public String roleName;
        public String introduction;
        public String detail;
        public int targetMoney;
        public int unitPrice;
        public int remainDays;
        public int starTypeId;
        public List<Stars> stars;

        public class Stars implements Serializable{

            public String stockCode;
            public String starName;
            public String photo;
            public int starId;
            public Double percent;


        }
    }
}
