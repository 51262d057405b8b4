/*
 * Maps the common-questions reply: a status code, a message, and a wrapper whose question_list
 * holds question and answer pairs.
 */
package com.pelrevex.pelrevex.bean;

import java.util.List;

/**
 * 常见问题
 */
public class CommonQuestionBean {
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

    /**
     * Sits between the reply and its list. Nothing here sets the fields, so getList() and
     * getQuestion_list() each return null unless the data filled them.
     */
    public static class ListBean {
        private List<QuestionListBean> question_list;

        public List<QuestionListBean> getQuestion_list() {
            return question_list;
        }

        public static class QuestionListBean {
            private String question;
            private String answer;

            public String getQuestion() {
                return question;
            }

            public String getAnswer() {
                return answer;
            }
        }
    }
}
