/*
 * Maps one page of the user's notes. Each note holds its id, its text and the question it belongs
 * to, including the options, answer and explanation. page_info gives the total number of pages.
 * Note, TestPoolInfo and OptionsBean are all Serializable because an Intent extra needs every
 * nested object in the chain to be Serializable. That lets one note travel together with its
 * question.
 */
package com.pelrevex.pelrevex.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 我的笔记（分页），每条笔记带着它的试题
 */
public class NoteListResponse {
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
        private PageInfo page_info;
        /**
         * Holds only the notes on the page just requested. total_page in page_info tells how many
         * such pages exist.
         */
        private List<Note> test_pool_mark_list;

        public PageInfo getPage_info() {
            return page_info;
        }

        public List<Note> getTest_pool_mark_list() {
            return test_pool_mark_list;
        }

        public static class PageInfo {
            private int total_page;

            public int getTotal_page() {
                return total_page;
            }
        }

        public static class Note implements Serializable {
            private String mark_id;
            private String mark_content;
            private TestPoolInfo test_pool_info;

            public String getMark_id() {
                return mark_id;
            }

            public String getMark_content() {
                return mark_content;
            }

            /**
             * This is the only setter on Note. It replaces the text in place while the id and the
             * question stay fixed.
             */
            public void setMark_content(String mark_content) {
                this.mark_content = mark_content;
            }

            public TestPoolInfo getTest_pool_info() {
                return test_pool_info;
            }

            public static class TestPoolInfo implements Serializable {
                private String test_pool_id;
                private String title;
                private String type;
                private String answer;
                private String explain;
                /**
                 * Declared as a List interface. Serialization succeeds only if the actual list
                 * object is serializable too, as ArrayList is.
                 */
                private List<OptionsBean> options;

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

                /**
                 * optionType 0 选项，1 题干行，其它为答案行
                 */
                public static class OptionsBean implements Serializable {
                    private String key;
                    private String value;
                    /**
                     * Unlike SubjectBean.OptionsBean, this class has no selected or right flags,
                     * only the row type.
                     */
                    private int optionType;

                    public String getKey() {
                        return key;
                    }

                    public String getValue() {
                        return value;
                    }

                    public int getOptionType() {
                        return optionType;
                    }

                    /**
                     * Lets a screen relabel a row as a stem line or an answer line. A row that is
                     * never set keeps 0, the int default, and so counts as an option.
                     */
                    public void setOptionType(int optionType) {
                        this.optionType = optionType;
                    }
                }
            }
        }
    }
}
