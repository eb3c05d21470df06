/*
 * Models a reply-list response: the outer class carries status, code and message, Data wraps a
 * single list of ReplyList entries, and each level prints its public fields through a reflective
 * toString. Data has no paging counters, so the whole reply list arrives as one piece.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ForumReplyListBean implements Serializable {


    /**
     * success : true
     * code : 200
     * data : {"replyList":[{"id":2,"comment_data_id":2,"comment":"回复下你说的话呀2","create_date":"3月3日 17:07:37","comment_user_id":34,"parent_reply_data_id":1,"comment_user_nickname":""},{"id":3,"comment_data_id":2,"comment":"回复下你说的话呀2","create_date":"3月3日 18:07:37","comment_user_id":35,"parent_reply_data_id":2,"comment_user_nickname":""},{"id":4,"comment_data_id":2,"comment":"回复一个44444号","create_date":"","comment_user_id":36,"parent_reply_data_id":3,"comment_user_nickname":"44444号回复了3333号"},{"id":5,"comment_data_id":2,"comment":"回复3333号","create_date":"","comment_user_id":35,"parent_reply_data_id":4,"comment_user_nickname":"3333号回复了44444号"}]}
     * msg : ok
     */

    public Boolean success;
    public int code;
    public Data data;
    public String msg;


    /**
     * Reads each public field by reflection and joins the name=value pairs with "\n,", then trims
     * the last comma. A class with no public fields prints as just "Name[]", and any field whose
     * read throws is dropped without notice.
     */
    @Override
    public String toString() {
        String str = "";
        Field[] fields = this.getClass().getFields();
        for (Field field : this.getClass().getFields()) {
            try {
                str += field.getName() + "=" + field.get(this) + "\n" + ",";
            } catch (Exception e) {
            }
        }
        return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? str
                : str.substring(0, str.length() - 1)) + "]";
    }

    public class Data implements Serializable {


        /**
         * replyList is null on a new Data. Its entries link to one another only through the int
         * ids below, not through object references.
         */
        public List<ReplyList> replyList;
        @Override
        public String toString() {
            String str = "";
            Field[] fields = this.getClass().getFields();
            for (Field field : this.getClass().getFields()) {
                try {
                    str += field.getName() + "=" + field.get(this) + "\n" + ",";
                } catch (Exception e) {
                }
            }
            return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? str
                    : str.substring(0, str.length() - 1)) + "]";
        }

        public class ReplyList implements Serializable {
            /**
             * replyId : 2
             * id : 2
             * comment_data_id : 2
             * comment : 回复下你说的话呀2
             * create_date : 3月3日 17:07:37
             * comment_user_id : 34
             * parent_reply_data_id : 1
             * comment_user_nickname : 交易员
             */

            public int replyId;
            public int id;
            public int comment_data_id;
            public String comment;
            public String create_date;
            public int comment_user_id;
            /**
             * In the sample, entries with ids 2, 3, 4 and 5 carry parent ids 1, 2, 3 and 4, so
             * each points at the one before it. Nothing here follows or checks these links.
             */
            public int parent_reply_data_id;
            /**
             * replyName, toreplyName, toUserId and commentId have no key in the sample. They stay
             * at their defaults, null for the strings and 0 for the ints, unless something sets
             * them, and they still appear in toString output.
             */
            public String replyName;
            public String toreplyName;
            public int toUserId;
            public int commentId;
            @Override
            public String toString() {
                String str = "";
                Field[] fields = this.getClass().getFields();
                for (Field field : this.getClass().getFields()) {
                    try {
                        str += field.getName() + "=" + field.get(this) + "\n" + ",";
                    } catch (Exception e) {
                    }
                }
                return this.getClass().getSimpleName() + "[" + ((fields.length == 0) ? str
                        : str.substring(0, str.length() - 1)) + "]";
            }
        }
    }
}
