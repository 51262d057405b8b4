/*
 * Keeps one shared in-memory question list, reached through getIntance(), so separate screens read
 * and update the same SubjectBean objects. Callers clear the list, fill it, read by index and
 * count results. The right and wrong counts read the is_do and is_wrong flags that answering code
 * sets on each bean.
 */
package com.pelrevex.pelrevex.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前这一套题（做题页面共用）
 */
public class Project {
    private static Project instance;
    public List<SubjectBean> mList = new ArrayList<>();

    private Project() {
    }

    /**
     * Marked synchronized so that two threads calling for the first time at once still get a
     * single instance.
     */
    public static synchronized Project getIntance() {
        if (instance == null) {
            instance = new Project();
        }
        return instance;
    }

    public SubjectBean getProject(int position) {
        // Throws IndexOutOfBoundsException when position falls outside 0 to size minus 1.
        return mList.get(position);
    }

    public void addProject(SubjectBean bean) {
        mList.add(bean);
    }

    public void addProjects(List<SubjectBean> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    public void clearAllProjects() {
        mList.clear();
    }

    public int getAllProjectSize() {
        return mList.size();
    }

    /**
     * 做对的题数
     */
    public int getRightProgect() {
        int count = 0;
        for (SubjectBean bean : mList) {
            if (bean.is_do() && !bean.is_wrong()) {
                count++;
            }
        }
        return count;
    }

    /**
     * 做错的题数
     */
    public int getWrongProgect() {
        int count = 0;
        for (SubjectBean bean : mList) {
            if (bean.is_do() && bean.is_wrong()) {
                count++;
            }
        }
        return count;
    }
}
