/*
 * Maps the VIP plan reply: a list of plans, each with an id, a title, a subtitle and a
 * whole-number price. is_select is local screen state with a setter, so a list can mark which plan
 * was picked.
 */
package com.pelrevex.pelrevex.bean;

import java.util.List;

/**
 * VIP 方案
 */
public class VipBean {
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
        private List<VipListBean> vip_list;

        public List<VipListBean> getVip_list() {
            return vip_list;
        }

        public static class VipListBean {
            private String vip_id;
            private String title;
            private String subtitle;
            private int price;// 元
            /**
             * Starts false, the boolean default, unless it is set, so this class preselects no
             * plan.
             */
            private boolean is_select;

            public String getVip_id() {
                return vip_id;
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

            public boolean is_select() {
                return is_select;
            }

            public void setIs_select(boolean is_select) {
                this.is_select = is_select;
            }
        }
    }
}
