/*
 * Maps the reply that lists the user's question banks. Each course has its id, titles, question
 * count, start and end times, amount paid, payment type and a validity flag. Unlike most beans
 * here, the course items also have setters, so screen code can change most values after the object
 * is built. pay_price and pay_type_title stay read-only.
 */
package com.pelrevex.pelrevex.bean;

import java.util.List;

/**
 * 我的题库
 */
public class MyExamBean {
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
        private List<CourseListBean> course_list;

        public List<CourseListBean> getCourse_list() {
            return course_list;
        }

        /**
         * Numbers such as test_pool_count and pay_price are kept as strings. Any arithmetic on
         * them needs an explicit parse, which can fail on empty or non-numeric text.
         */
        public static class CourseListBean {
            private String pelrevex_category_id;
            private String title;
            private String sub_title;
            private String test_pool_count;
            private String add_time;
            private String end_time;
            private String pay_price;
            private String pay_type_title;
            /**
             * This flag is an int, unlike the string flags elsewhere. Only 1 means valid, so 0 or
             * any other number counts as not valid.
             */
            private int is_valid;// 1 有效

            public String getPelrevex_category_id() {
                return pelrevex_category_id;
            }

            public void setPelrevex_category_id(String pelrevex_category_id) {
                this.pelrevex_category_id = pelrevex_category_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSub_title() {
                return sub_title;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public String getTest_pool_count() {
                return test_pool_count;
            }

            public void setTest_pool_count(String test_pool_count) {
                this.test_pool_count = test_pool_count;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getPay_price() {
                return pay_price;
            }

            public String getPay_type_title() {
                return pay_type_title;
            }

            public int getIs_valid() {
                return is_valid;
            }

            /**
             * Lets a screen mark an entry valid or not valid locally. It changes only this object.
             */
            public void setIs_valid(int is_valid) {
                this.is_valid = is_valid;
            }
        }
    }
}
