/*
 * Holds a string code, message, success flag and a CommonData block whose json field carries one
 * OrderReback. It gives the saved order's id, code, status, user, payment type, commodity,
 * quantity, attribute and total price, and the creator and editor ids with dates, all as strings.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class ShopUploadOrderEntity implements Serializable {

    public String code;
    public String msg;
    public boolean success;
    public CommonData data;

    public class CommonData implements Serializable{
        public OrderReback json;

        public class OrderReback implements Serializable {


            public String id;
            public String orderCode; // 订单编号
            public String statusFlag; // 状态
            public String usersId; // 用户ID
            public String payType; // 付款类型
            public String commodityId; // 商品ID
            public String num; // 商品数量
            public String attributeName; // 商品属性
            public String price; //总价
            public String creater;// 创建者ID
            public String createDate; // 创建时间
            public String editor; // 编辑者ID
            public String updateDate; // 修改时间
        }
    }

}
