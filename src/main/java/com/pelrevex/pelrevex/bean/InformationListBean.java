/*
 * Maps the news page reply: a list of articles, a list of carousel articles, and a list of
 * carousel image slides. The articles and slides use nested types whose fields match the top-level
 * NewsBean and CarouselBean one for one.
 */
package com.pelrevex.pelrevex.bean;

import java.util.List;

public class InformationListBean {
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
        private List<EssayListBean> essay_list;
        /**
         * Uses the same item type as essay_list, so carousel entries that are articles carry a
         * title, author, cover and content address.
         */
        private List<EssayListBean> carousel_list;
        /**
         * This resolves to the nested CarouselBean below, not to the top-level class of the same
         * name, because the member class shadows it.
         */
        private List<CarouselBean> carousel;

        public List<EssayListBean> getEssay_list() {
            return essay_list;
        }

        public List<EssayListBean> getCarousel_list() {
            return carousel_list;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public static class EssayListBean {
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

        /**
         * Separate from bean.CarouselBean, so one cannot be assigned to the other even though
         * their fields match.
         */
        public static class CarouselBean {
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
    }
}
