/*
 * Models a response whose data is a plain list of MyAttention entries rather than a paged object.
 * Code, message and a primitive success flag sit on the outer class.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class MyAttentionEntity implements Serializable {

    /**
     * code : 200
     * data : [{"id":"1","mName":"XX系统","mClass":"1","mUrl":"","url":"http://hm.aliyun.com","icon":"icon-fire","sort":"1","mOpen":"0","tips":""},{"id":"2","mName":"百度搜索","mClass":"5","mUrl":"","url":"http://news.baidu.com","icon":"icon-home","sort":"2","mOpen":"","tips":""},{"id":"3","mName":"新浪","mClass":"1","mUrl":"","url":"http://sina.com.cn","icon":"icon-fire","sort":"3","mOpen":"","tips":""},{"id":"4","mName":"搜狐","mClass":"2","mUrl":"","url":"http://sohu.com","icon":"icon-music","sort":"2","mOpen":"","tips":""}]
     * msg : ok
     * success : true
     */

    public int code;
    public String msg;
    /**
     * success is a primitive boolean, so it defaults to false and cannot be null, unlike the boxed
     * success flags in the other beans.
     */
    public boolean success;

    public List<MyAttention> data;

    public class MyAttention implements Serializable{
        /**
         * id : 1
         * mName : XX系统
         * mClass : 1
         * mUrl :
         * url : http://hm.aliyun.com
         * icon : icon-fire
         * sort : 1
         * mOpen : 0
         * tips :
         */

        public String id;
        /**
         * Only id, name and url are declared, and id is a String. The other sample keys have no
         * field here.
         */
        public String name;
        public String url;



    }
}
