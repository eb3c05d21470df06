/*
 * Carries a list of ticket orders under a success, msg and code envelope; each TicketOrder in
 * data.list holds its poster, title, dates, total, count and payment status as strings.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class TicketOrderEntity implements Serializable{

    public boolean success;
    public String msg;
    public ContentData data;
    public int code;

    public class ContentData implements Serializable{
        public List<TicketOrder> list;

        public class TicketOrder implements Serializable{

            public String poster_pic;

            public String title;

            public String ticket_type_id;

            public String start_date;

            public String total_price;

            public String num;

            public String pay_status;

            public String order_code;

            /**
             * orderId is a separate field from order_code, and both are strings.
             */
            public String orderId;

        }
    }
}
