/*
 * Carries a login reply: success flag, code, message and a Data with client_id, client_secret and
 * users_id.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {


    /**
     * success : true
     * code : 200
     * data : {"client_id":"YOUR_CLIENT_ID","client_secret":"YOUR_CLIENT_SECRET","users_id":34}
     * msg : 用户名或密码错误
     */

    public Boolean success;
    public int code;
    public Data data;
    public String msg;

    /**
     * users_id is an int while both client values are strings, matching the sample's JSON types.
     */
    public class Data implements Serializable {
        /**
         * client_id : YOUR_CLIENT_ID
         * client_secret : YOUR_CLIENT_SECRET
         * users_id : 34
         */

        public String client_id;
        public String client_secret;
        public int users_id;
    }
}
