/*
 * Maps the user profile reply: id, name, avatar, phone, slogan, sex, birthday, city, and VIP
 * status with its start and end times. Every profile value is a string, including the dates and
 * the VIP flag, so date comparisons and flag checks work on text.
 */
package com.pelrevex.pelrevex.bean;

public class UserInfoBean {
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

    public static class ListBean {
        private String user_id;
        private String user_name;
        private String user_img;
        private String mobile;
        private String slogan;
        private String sex;
        private String birthday;
        private String city;
        private String is_vip;// "1" 是 VIP
        private String vip_start_time;
        /**
         * Kept as raw text. This class neither parses it nor checks it against the current time.
         */
        private String vip_end_time;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public String getMobile() {
            return mobile;
        }

        public String getSlogan() {
            return slogan;
        }

        public String getSex() {
            return sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getCity() {
            return city;
        }

        /**
         * Compare it as a string, for example "1".equals(getIs_vip()). That form also yields
         * false, instead of throwing, when the value is null.
         */
        public String getIs_vip() {
            return is_vip;
        }

        public String getVip_start_time() {
            return vip_start_time;
        }

        public String getVip_end_time() {
            return vip_end_time;
        }
    }
}
