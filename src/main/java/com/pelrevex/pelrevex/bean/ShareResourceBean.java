/*
 * Maps a sharing reply. A nested ListBean holds four strings: a link address, an image address, a
 * title and body text. The outer object adds only a status and a message.
 */
package com.pelrevex.pelrevex.bean;

public class ShareResourceBean {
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
        private String url;
        private String imgUrl;
        private String title;
        private String content;

        public String getUrl() {
            return url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
