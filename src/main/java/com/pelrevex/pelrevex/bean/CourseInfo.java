/*
 * Maps a subject's pricing reply: a title and a list of price plans. Each plan has an id, a title,
 * a subtitle, a whole-number price and a recommend flag.
 */
package com.pelrevex.pelrevex.bean;

import java.util.List;

/**
 * 科目的价格方案
 */
public class CourseInfo {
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
        private String title;
        private List<PriceInfo> price_list;

        public String getTitle() {
            return title;
        }

        public List<PriceInfo> getPrice_list() {
            return price_list;
        }

        /**
         * One plan that can be bought; price_id identifies the chosen plan. Because price is an
         * int in yuan, amounts below one yuan cannot be expressed.
         */
        public static class PriceInfo {
            private String price_id;
            private String title;
            private String subtitle;
            private int price;// 元
            /**
             * This is a raw int from the data. This class gives its values no meaning, so callers
             * decide which number marks the recommended plan.
             */
            private int is_recommend;

            public String getPrice_id() {
                return price_id;
            }

            public String getTitle() {
                return title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public int getPrice() {
                return price;
            }

            public int getIs_recommend() {
                return is_recommend;
            }
        }
    }
}
