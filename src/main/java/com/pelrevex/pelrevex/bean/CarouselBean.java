/*
 * Holds one carousel slide from a server reply: its image address, its link type and its link
 * target.
 */
package com.pelrevex.pelrevex.bean;

/**
 * 轮播图：link_type 为 "vip" 时打开购买 VIP，否则打开 link_url
 */
public class CarouselBean {
    private String img_url;
    private String link_type;
    private String link_url;

    public String getImg_url() {
        return img_url;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }
}
