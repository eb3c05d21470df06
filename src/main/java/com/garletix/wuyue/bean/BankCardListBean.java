/*
 * Models a bank-card list response whose Data holds a UsersInfoList list. Each entry carries card
 * and owner ids, bank, card number, branch, card type, a delete flag and create and update dates,
 * all held as strings except the ids.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class BankCardListBean implements Serializable {

    public String msg;
    public int code;
    public Data data;
    public Boolean success;

    public class Data implements Serializable{

        public List<UsersInfoList> UsersInfoList;

        public class UsersInfoList implements Serializable{
            public int id;
            public int usersId;
            public String bank;
            public String bankCard;
            public String bankBranch;
            public String cardType;
            public String isDeleteFlag;
            public String createDate;
            public String updateDate;
        }
    }
}
