/*
 * Models a team response: Data holds a size count and a list of UsersTeams entries, each with a
 * name, photo and createDate.
 */
package com.garletix.wuyue.bean;

import java.io.Serializable;
import java.util.List;

public class MyTeamBean implements Serializable {


    /**
     * success : true
     * code : 200
     * data : {"usersTeams":[{"usersName":"交易员","createDate":1524628236000},{"usersName":"","createDate":1524102002000},{"usersName":"","createDate":1523350439000}],"size":3}
     * msg : ok
     */

    public Boolean success;
    public int code;
    public Data data;
    public String msg;

    public class Data implements Serializable {
        /**
         * usersTeams : [{"usersName":"交易员","createDate":1524628236000},{"usersName":"","createDate":1524102002000},{"usersName":"","createDate":1523350439000}]
         * size : 3
         */

        public int size;
        public List<UsersTeams> usersTeams;

        public class UsersTeams implements Serializable {
            /**
             * usersName : 交易员
             * createDate : 1524628236000
             */
            public String photo;
            public String usersName;
            /**
             * createDate is a Long because sample values such as 1524628236000 exceed the int
             * maximum of 2,147,483,647. Being boxed, it is null when unset.
             */
            public Long createDate;
        }
    }
}
