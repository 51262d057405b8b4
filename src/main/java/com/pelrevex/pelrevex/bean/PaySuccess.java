/*
 * Maps the reply for the most recent paid order, with pelrevex_info nested inside list. The info
 * gives the item title, the question count, the end time and the payment type, all as strings.
 */
package com.pelrevex.pelrevex.bean;

/**
 * 最近一次支付成功的订单
 */
public class PaySuccess {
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
        private PelrevexInfoBean pelrevex_info;

        public PelrevexInfoBean getPelrevex_info() {
            return pelrevex_info;
        }

        /**
         * Reached through getList().getPelrevex_info(). Either level is null unless the data
         * filled it, so check both before reading any field.
         */
        public static class PelrevexInfoBean {
            private String title;
            private String test_pool_count;
            private String end_time;
            private String pay_type_title;

            public String getTitle() {
                return title;
            }

            public String getTest_pool_count() {
                return test_pool_count;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getPay_type_title() {
                return pay_type_title;
            }
        }
    }
}
