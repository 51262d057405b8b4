/*
 * Maps one subject entry. All four fields are strings, so the purchase check in the class note
 * compares is_vip as text.
 */
package com.pelrevex.pelrevex.bean;

/**
 * 科目：is_vip 为 "1" 或 order_id 不为空表示已购买
 */
public class DepartmentInfo {
    private String category_id;
    private String title;
    private String is_vip;
    private String order_id;

    public String getCategory_id() {
        return category_id;
    }

    public String getTitle() {
        return title;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getOrder_id() {
        return order_id;
    }
}
