/*
 * Models a comment-list response whose Data holds a commentList. Each entry has a nickname, the
 * comment text, the author's user id, a creation date string, a comment id, a delete flag and an
 * id.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable{

    public String msg;
    public int code;
    public Data data;
    public Boolean success;

    public class Data implements Serializable{

        public List<CommentList> commentList;

        public class CommentList implements Serializable{
            public String nickname;
            public String comment;
            public int comment_userId;
            public String create_date;
            public int commentId;
            public int delete_flag;
            public int id;
        }
    }
}
