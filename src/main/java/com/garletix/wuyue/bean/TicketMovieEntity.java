/*
 * Carries a list of movie tickets under the same success, msg and code envelope; data.list holds
 * MovieTicket entries whose fields are plain strings, price and ticket_type_id included.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class TicketMovieEntity implements Serializable{

    public boolean success;
    public String msg;
    public ContentData data;
    public int code;

    public class ContentData implements Serializable{
        public  List<MovieTicket> list;

        public class  MovieTicket implements Serializable{
            public String id;

            public String title;

            public String movie_selected_content;

            public String poster_pic;

            public String release_date;

            public String ticket_type_id;

            public String price;
        }
    }
}
