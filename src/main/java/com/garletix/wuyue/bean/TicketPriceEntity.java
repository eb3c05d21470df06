/*
 * Carries the price options for one ticket show: data names the show and lists TicketPrice
 * entries, each with a price id, a numeric price and a selection flag.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class TicketPriceEntity implements Serializable{

    public boolean success;
    public String msg;
    public ContentData data;
    public int code;

    public class ContentData implements Serializable{
        public String ticketShowId;

        public List<TicketPrice> info;

        public String title;

        public class TicketPrice implements Serializable{
            /**
             * Also reachable through isSelect() and setSelect(), which read and write this same
             * field.
             */
            public boolean isSelect;

            public String price_id;

            public double price;

            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }
        }
    }
}
