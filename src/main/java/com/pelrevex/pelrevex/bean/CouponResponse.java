/*
 * Maps one page of coupons: a status and message, a pageInfo that gives the total page count, and
 * the coupons on the current page.
 */
package com.pelrevex.pelrevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券列表（分页）
 */
public class CouponResponse {
    private int success;
    private String msg;
    private PageInfo pageInfo;
    private List<Coupon> list;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public List<Coupon> getList() {
        return list;
    }

    /**
     * Only the total page count is kept. A caller can compare it with the page number it asked for
     * to tell whether more pages remain.
     */
    public static class PageInfo {
        private int pageCount;

        public int getPageCount() {
            return pageCount;
        }
    }

    /**
     * Implements Serializable so that a single coupon can pass whole through an Intent or Bundle
     * extra.
     */
    public static class Coupon implements Serializable {
        private String coupon_id;
        private String title;
        private String sub_title;
        private String end_time;
        private int price;

        public String getCoupon_id() {
            return coupon_id;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }

        public String getEnd_time() {
            return end_time;
        }

        public int getPrice() {
            return price;
        }
    }
}
