/*
 * Carries a server reply whose Data describes one item: a numeric id, integer flags, a starId, a
 * title, two dates, two URLs and content. No accessors or toString are declared, so callers read
 * the public fields directly.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class InfoDetailsBean implements Serializable{

    /**
     * success : true
     * code : 200
     * data : {"id":4,"isUpFlag":0,"isDeleteFlag":0,"isAuditingFlag":1,"starId":1,"title":"哈哈哈哈哈哈哈","createDate":"2018-03-09 14:27:05","url":"1111","updateDate":"2018-03-09 14:30:52","externalUrl":"222","content":"hehehehh"}
     * msg : ok
     */

    public Boolean success;
    public int code;
    public Data data;
    public String msg;
    /**
     * Non-static inner class; createDate and updateDate are kept as strings, unparsed, in the form
     * the sample shows, and the flags are plain ints.
     */
    public class Data implements Serializable{
        /**
         * id : 4
         * isUpFlag : 0
         * isDeleteFlag : 0
         * isAuditingFlag : 1
         * starId : 1
         * title : 哈哈哈哈哈哈哈
         * createDate : 2018-03-09 14:27:05
         * url : 1111
         * updateDate : 2018-03-09 14:30:52
         * externalUrl : 222
         * content : hehehehh
         */

        public int id;
        public int isUpFlag;
        public int isDeleteFlag;
        public int isAuditingFlag;
        public int starId;
        public String title;
        public String createDate;
        public String url;
        public String updateDate;
        public String externalUrl;
        public String content;
    }
}
