/*
 * Renders department titles as rows and marks one row as current, with the highlight color and a
 * visible check icon. That row is fixed by the position given to the constructor; every other row
 * gets a white background and a hidden icon.
 */
package com.pelrevex.pelrevex.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.DepartmentInfo;

public class AllCategoryAdapter extends BaseQuickAdapter<DepartmentInfo, BaseViewHolder> {

    private int mCurrentPosition;
    private Context context;

    public AllCategoryAdapter(Context context, int position) {
        super(R.layout.rvitem_all_category);
        this.context = context;
        this.mCurrentPosition = position;

    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentInfo item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The comparison is against getAdapterPosition, so the highlight follows an index rather
        // than an item; inserting or moving items shifts it to whichever item lands at that index.
        if (helper.getAdapterPosition() == mCurrentPosition) {
            helper.setBackgroundColor(R.id.convert_view, mContext.getResources().getColor(R.color.category_select));
            helper.setVisible(R.id.iv_select, true);
        } else {
            helper.setBackgroundColor(R.id.convert_view, mContext.getResources().getColor(R.color.white));
            helper.setVisible(R.id.iv_select, false);
        }
    }


}
