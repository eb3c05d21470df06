/*
 * Holds a response code, message, success flag and one show's ContentData: ids, poster, title,
 * starting price, venue, dates, content, and the linked show order id and code, all strings.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class TicketMatchShowDetailEntity implements Serializable {

    public int code;
    public ContentData data;
    public String msg;
    public boolean success;


    public  class ContentData implements Serializable{


        public  String id;
        public  String ticket_type_id;
        public  String poster_pic;
        public  String title;
        public  String start_sell_price;
        public  String venue;
        public  String start_date;
        public  String end_date;
        public  String content;
        public String ticketShowOrderId;
        public String orderCode;



    }
}
