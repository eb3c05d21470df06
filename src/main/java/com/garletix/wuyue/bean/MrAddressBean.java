/*
 * Maps an address reply where data wraps one address object under the key list; every address
 * field is a String, including numeric-looking ones.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class MrAddressBean implements Serializable {


    /**
     * code : 200
     * data : {"list":{"id":"35","users_id":"34","province_id":"16","city_id":"160","area_id":"1605","name":"交易员","phone":"111","address":"广州","is_default_flag":"1","provinceName":"广东","cityName":"广州","areaName":"天河"}}
     * msg : ok
     * success : true
     */

    public int code;
    /**
     * Named ContentData here, not Data, unlike the other reply beans.
     */
    public ContentData data;
    public String msg;
    public boolean success;

    public class ContentData implements Serializable {
        /**
         * list holds a single MrAdress, not a collection, matching the sample where list is a JSON
         * object.
         */
        public MrAdress list;
        
        /**
         * Only id, name, phone, address, the default flag and the three region names are declared,
         * so the sample's users_id and region ids have nowhere to land.
         */
        public class MrAdress implements Serializable {
            /**
             * id : 35
             * users_id : 34
             * province_id : 16
             * city_id : 160
             * area_id : 1605
             * name : 交易员
             * phone : 111
             * address : 广州
             * is_default_flag : 1
             * provinceName : 广东
             * cityName : 广州
             * areaName : 天河
             */

            public String id;
            public String name;
            public String phone;
            public String address;
            /**
             * Holds text such as "1" in the sample, so compare it as a string, not as a number or
             * boolean.
             */
            public String is_default_flag;
            public String provinceName;
            public String cityName;
            public String areaName;
        }
    }
}
