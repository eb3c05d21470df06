/*
 * Holds a response code, message, success flag and a ContentData block listing ShopOrder rows,
 * each with id, order code, attribute, quantity, status, item name, image url and prices, all as
 * strings.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class ShopOrderEntity implements Serializable {

    public int code;
    public ContentData data;
    public String msg;
    public boolean success;


    public class ContentData implements Serializable{
        public List<ShopOrder> list;

        public class ShopOrder implements Serializable{

            public String id;
            public String order_code;
            public String attribute_name;
            public String num;
            public String statusFlag;
            public String t_id;
            public String name;
            public String url;
            public String price;
            public String prices;

        }
    }
}
