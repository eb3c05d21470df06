/*
 * Holds a response code, message, success flag and a ContentData block listing MXproduct items.
 * Most product fields, including prices, status and the hot and review markers, are kept as
 * strings, while the delete flag is a boolean and count an int.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class ShopMXTKProductEntity implements Serializable {

    public int code;
    public String msg;
    public boolean success;
    public ContentData data;

    public class ContentData implements Serializable {
        public List<MXproduct> list;

        public class MXproduct implements Serializable {

            public String id;
            public String commodityTypeId;// 商品类型ID
            public String creater;
            public String createDate;
            public String name;
            public String status;
            public String prices;
            public String details;
            public String starId;
            public String url;
            public boolean sDelFlag;
            public String isHot;
            public String isReview;
            public int count;

        }
    }

}
