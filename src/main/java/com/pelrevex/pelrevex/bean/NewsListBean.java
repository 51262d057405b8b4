/*
 * Maps a news list reply built from top-level beans. Articles and carousel articles are NewsBean,
 * and carousel slides are the standalone CarouselBean.
 */
package com.pelrevex.pelrevex.bean;

import java.util.List;

public class NewsListBean {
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
        private List<NewsBean> essay_list;
        /**
         * Unlike InformationListBean, this uses the top-level CarouselBean. Its items can
         * therefore be passed to code that expects that class.
         */
        private List<CarouselBean> carousel;
        private List<NewsBean> carousel_list;

        public List<NewsBean> getEssay_list() {
            return essay_list;
        }

        public List<CarouselBean> getCarousel() {
            return carousel;
        }

        public List<NewsBean> getCarousel_list() {
            return carousel_list;
        }
    }
}
