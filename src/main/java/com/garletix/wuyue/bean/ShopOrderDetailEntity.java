/*
 * Holds a response code, message, success flag and a ContentData block with a single order, not a
 * list. The ShopOrderDetail fields cover item name, quantity, prices, order code, chosen
 * attribute, image url and status. They also cover the receiver's province, city, area, name,
 * address and phone, plus dates and payment type.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class ShopOrderDetailEntity implements Serializable {

    public int code;
    public ContentData data;
    public String msg;
    public boolean success;


    public class ContentData implements Serializable{
        public ShopOrderDetail order;

        public class ShopOrderDetail implements Serializable{

            public String id;
            public String name;
            /**
             * Quantity and prices are strings, so arithmetic needs parsing first.
             */
            public String num;
            public String price;
            public String t_price;
            public String prices;
            public String order_code;
            public String attribute_name;
            public String url;

            public String status_flag;
            public String t_id;
            public String cityName;// 城市
            public String areraName;// 区域
            public String provinceName;//省份
            public String usersName;//收货人名称
            public String address;//收货人地址
            public String phone;//收货人电话
            public String c_create_date;
            public String create_date;//创建时间
            public String update_date;//修改时间
            public String pay_type;//支付方式

        }
    }
}
