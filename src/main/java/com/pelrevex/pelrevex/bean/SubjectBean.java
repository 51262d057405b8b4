/*
 * Holds one question as read from the data, plus local answering state. The fields that come from
 * the data are read-only. is_do and is_wrong on the question, and is_select and right on each
 * option, have setters so screens can record answers. Project counts right and wrong answers from
 * the two question flags.
 */
package com.pelrevex.pelrevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一道试题。type 为 "单选题"/"多选题"，answer 如 "A" 或 "AC"；is_do/is_wrong 是本地做题记录
 */
public class SubjectBean implements Serializable {
    private String test_pool_id;
    private String title;
    private String type;
    private String answer;
    private String explain;
    private List<OptionsBean> options;
    private boolean is_do;
    /**
     * Has meaning only when is_do is true. Project counts a question as right when it is done and
     * not wrong, and as wrong when it is done and wrong.
     */
    private boolean is_wrong;

    public String getTest_pool_id() {
        return test_pool_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getAnswer() {
        return answer;
    }

    public String getExplain() {
        return explain;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public boolean is_do() {
        return is_do;
    }

    public void setIs_do(boolean is_do) {
        this.is_do = is_do;
    }

    public boolean is_wrong() {
        return is_wrong;
    }

    public void setIs_wrong(boolean is_wrong) {
        this.is_wrong = is_wrong;
    }

    /**
     * 选项。optionType 0 选项，1 题干行，2 答案行（后两者由页面插入）
     */
    public static class OptionsBean implements Serializable {
        private String key;
        private String value;
        private boolean is_select;
        /**
         * Page code sets this; it is not derived here from the question's answer string. With
         * answer "AC", nothing marks options A and C until a setter is called.
         */
        private boolean right;
        private int optionType;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public boolean getIs_select() {
            return is_select;
        }

        public void setIs_select(boolean is_select) {
            this.is_select = is_select;
        }

        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }

        public int getOptionType() {
            return optionType;
        }

        public void setOptionType(int optionType) {
            this.optionType = optionType;
        }
    }
}
