/*
 * Maps a question-set reply. Its test_list holds SubjectBean items, the same question type that
 * Project stores for the answering screens.
 */
package com.pelrevex.pelrevex.bean;

import java.util.List;

public class ExamListBean {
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
        private List<SubjectBean> test_list;

        public List<SubjectBean> getTest_list() {
            return test_list;
        }
    }
}
