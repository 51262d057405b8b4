/*
 * Holds one article: its title, its author, its publish time as a string, a cover image address
 * and the address of its full content.
 */
package com.pelrevex.pelrevex.bean;

/**
 * 文章
 */
public class NewsBean {
    private String title;
    private String author;
    private String publish_time;
    private String cover_url;
    private String content_url;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getContent_url() {
        return content_url;
    }
}
