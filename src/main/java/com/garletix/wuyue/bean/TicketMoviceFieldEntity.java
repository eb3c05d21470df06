/*
 * Holds a response code, message, success flag and a ContentData block whose info list groups
 * screenings by play date. Each MovieFiled pairs a date with a list of Filed entries giving film
 * name and id, studio, price, time id, showing time and end date.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class TicketMoviceFieldEntity  implements Serializable{

    public int code;
    public ContentData data;
    public String msg;
    public boolean success;


    public class ContentData implements Serializable{
        public List<MovieFiled> info;

        public class MovieFiled implements Serializable{

            public String play_date;// 排片日期
            public List<Filed> play_time_info;


            public class Filed implements Serializable{
                public String name;// 影片名字
                public String end_date;
                public String price;// 单价
                public String studio_name;
                public String play_date;// 排片日期
                public String ticket_movie_id;// 影片ID
                public String time_id;
                public String field_time;// 排片时间
            }

        }
    }
}
