/*
 * Carries search results under a success, msg and code envelope; data.info lists TicketSearch
 * hits, each with an id, a title and a ticket_type_id, all strings.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class TicketSearchEntity implements Serializable{

    public boolean success;
    public String msg;
    public ContentData data;
    public int code;

    public class ContentData implements Serializable{

        public List<TicketSearch> info;

        public class TicketSearch implements Serializable{
            public String id;

            public String title;

            public String ticket_type_id;
        }
    }
}
