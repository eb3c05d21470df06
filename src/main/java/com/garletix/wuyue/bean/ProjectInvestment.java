/*
 * Holds a response code, message, boxed success flag and a paged Data block whose list holds
 * project summaries with id, name, introduction, target money, remaining days and cover.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class ProjectInvestment implements Serializable {

    public int code;
    public String msg;
    public Data data;
    public Boolean success;


    public class Data implements Serializable {

        /**
         * Paging counters are plain ints, so unset ones read as 0.
         */
        public int total;
        public int size;
        public int pageSize;
        public int pages;
        public int pageNum;
        public List<ProjectList> list;

        public class ProjectList implements Serializable {
            public int projectId;
            public String projectName;
            public String introduction;
            public int targetMoney;
            public int remainDays;
            public String projectCover;
        }

    }


}
