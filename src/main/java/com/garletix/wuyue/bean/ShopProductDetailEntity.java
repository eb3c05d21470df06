/*
 * Holds a response code, message, success flag and a ProductDetail payload. It pairs the product's
 * Detail (url, description, name, code, prices, star name and id) with a GZ object holding its own
 * is_follow string.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class ShopProductDetailEntity implements Serializable {

    public int code;
    public String msg;
    public boolean success;
    public ProductDetail data;

    public class ProductDetail implements Serializable {
        public Detail details;
        public GZ attention;

        public class Detail implements Serializable {
            public String url;
            public String details;
            public String name;
            public String code;
            public String prices;
            public String s_name;
            public String is_follow;
            public String star_id;
        }

        public class GZ implements Serializable {
            public String is_follow;
        }
    }
}
