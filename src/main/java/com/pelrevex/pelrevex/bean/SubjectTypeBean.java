/*
 * Maps the question types under one subject. Each item holds its subject id, its type id and its
 * title.
 */
package com.pelrevex.pelrevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 科目下的题型
 */
public class SubjectTypeBean {
    private int success;
    private String msg;
    private List<ListBean> list;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Only the item type is Serializable. A single type can therefore be passed through an Intent
     * extra, but the outer reply cannot.
     */
    public static class ListBean implements Serializable {
        private String category_id;
        private String type_id;
        private String title;

        public String getCategory_id() {
            return category_id;
        }

        public String getType_id() {
            return type_id;
        }

        public String getTitle() {
            return title;
        }
    }
}
