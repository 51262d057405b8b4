/*
 * Adapts a list of question beans to an expandable list in which every group has exactly one
 * child: the group row shows the question and the child row shows its answer. Both inflated
 * layouts are cast straight to TextView, so their root views must be TextViews.
 */
package com.pelrevex.pelrevex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.CommonQuestionBean;

import java.util.List;

/**
 * 常见问题：问题为组，答案为子项
 */
public class CommonQuestionAdapter extends BaseExpandableListAdapter {

    /**
     * The caller's list reference is stored as given, so later changes to it show up after the
     * list is refreshed.
     */
    private List<CommonQuestionBean.ListBean.QuestionListBean> mList;

    public CommonQuestionAdapter(List<CommonQuestionBean.ListBean.QuestionListBean> list) {
        this.mList = list;
    }

    @Override
    public int getGroupCount() {
        // A null list reports zero groups, so the list never asks for rows from it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every question has exactly one child, its answer.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getAnswer();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled convertView is reused; a new row is inflated only when none is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_question, parent, false);
        }
        ((TextView) convertView).setText(mList.get(groupPosition).getQuestion());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_common_answer, parent, false);
        }
        ((TextView) convertView).setText(mList.get(groupPosition).getAnswer());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answer rows cannot be selected, so tapping an answer does nothing.
        return false;
    }
}
