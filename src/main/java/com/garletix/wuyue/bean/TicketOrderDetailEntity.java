/*
 * Carries one ticket order's detail under a success, msg and code envelope, with the single order
 * record in data.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class TicketOrderDetailEntity implements Serializable{

    public boolean success;
    public String msg;
    public ContentData data;
    public int code;

    public class ContentData implements Serializable{

        public String start_date;

        public String title;

        public String poster_pic;

        public String venue;

        public String total_price;

        public String pay_status;

        public String pay_type;

        public String ticket_type_id;

        /**
         * num, unit_price and total_price are all strings, so any arithmetic on them needs parsing
         * first.
         */
        public String num;

        public String unit_price;


        public String order_create_date;

        public String order_code;


    }
}
