/*
 * Carries a user's level and name under a msg, code and success envelope, with data.UsersInfoList
 * listing account records that each hold ids, contact and identity strings, timestamps and a
 * binding flag; no toString is overridden, so printing uses Object's default.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class UserInfoBean implements Serializable{

    public String msg;
    public Data data;
    public int code;
    public Boolean success;

    public class  Data implements Serializable{

        public String level;
        public String usersName;
        public List<UsersInfoList> UsersInfoList;

        public class  UsersInfoList  implements Serializable{

            public int id;
            public String openid;
            public String phone;
            public String nickname;
            public String photo;
            public String realName;
            public String idcard;
            public Long createDate;
            public String updateDate;
            public int isBindIng;
        }

    }

}
