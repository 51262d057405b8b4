/*
 * Lists subject types through BaseQuickAdapter, each ListBean bound to one
 * rvitem_subjecttypeadapter row showing only its title text.
 */
package com.pelrevex.pelrevex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.SubjectTypeBean;

public class SubjectTypeAdapter extends BaseQuickAdapter<SubjectTypeBean.ListBean, BaseViewHolder> {
    public SubjectTypeAdapter() {
        super(R.layout.rvitem_subjecttypeadapter);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectTypeBean.ListBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
    }
}
