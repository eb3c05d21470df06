/*
 * Carries one movie-ticket detail: success, msg and code form the status envelope, and data holds
 * the single record, whose fields are all strings, price and length_time included.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;

public class TicketMovieDetailEntity implements Serializable{

    public boolean success;
    public String msg;
    public ContentData data;
    public int code;

    public class ContentData implements Serializable{
        public String id;
        public String title;
        public String movie_selected_content;
        public String poster_pic;
        public String release_date;
        public String content;
        public String leading_artist;
        public String director;
        public String length_time;
        public String price;
    }
}
