/*
 * Maps a subject list reply whose list is a plain List of DepartmentInfo, with no wrapper object
 * in between.
 */
package com.pelrevex.pelrevex.bean;

import java.util.List;

public class PelreVexTypeBean {
    private int success;
    private String msg;
    private List<DepartmentInfo> list;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public List<DepartmentInfo> getList() {
        return list;
    }
}
