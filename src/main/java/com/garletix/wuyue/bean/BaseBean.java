/*
 * Generic response envelope with a message, a code, a success flag and an empty Data type.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class BaseBean implements Serializable{

    public String msg;
    public int code;
    public Data data;
    public Boolean success;

    public class Data implements Serializable{
    }
}
