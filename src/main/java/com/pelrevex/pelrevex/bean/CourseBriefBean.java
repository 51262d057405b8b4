/*
 * Maps a short course summary reply. Its only payload is the course's question count,
 * test_pool_count, which is held as an int.
 */
package com.pelrevex.pelrevex.bean;

public class CourseBriefBean {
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
        private int test_pool_count;

        public int getTest_pool_count() {
            return test_pool_count;
        }
    }
}
