package com.garletix.wuyue.bean;

import java.io.Serializable;

public class OauthBean implements Serializable{

    /**
     * access_token : YOUR_ACCESS_TOKEN
     * token_type : bearer
     * expires_in : 43199
     * scope : select
     */

    public String access_token;
    public String token_type;
    public int expires_in;
    public String scope;
}
