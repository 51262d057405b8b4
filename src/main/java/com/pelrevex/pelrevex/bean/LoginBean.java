/*
 * Maps the login reply: a status, a message, and a nested ListBean that holds the user's id, name
 * and avatar address.
 */
package com.pelrevex.pelrevex.bean;

public class LoginBean {
    private int success;
    private String msg;
    private ListBean list;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * getList() returns null unless the data filled it, because no default object is created.
     * Check it before reading any user fields.
     */
    public static class ListBean {
        private String user_id;
        private String user_name;
        private String user_img;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img() {
            return user_img;
        }
    }
}
