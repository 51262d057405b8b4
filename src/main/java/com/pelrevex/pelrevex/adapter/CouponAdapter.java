/*
 * Binds coupons to rows in one of two modes chosen by mEditMode. Mode 0 shows every coupon in the
 * plain style with the checkbox hidden. Any other value shows the selected row in white text on
 * the highlighted background with a checked, visible checkbox, and the other rows in the plain
 * style. setItemChecked keeps a single selected position and redraws all rows; convert reads that
 * position by layout position.
 */
package com.pelrevex.pelrevex.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.CouponResponse;

import java.util.List;

public class CouponAdapter extends BaseQuickAdapter<CouponResponse.Coupon, BaseViewHolder> {

    private SparseBooleanArray mSelectedPositions;// 存放选中item的位置
    /**
     * 0 means plain display, and any other value turns on selection styling.
     */
    private int mEditMode = 0;

    public CouponAdapter(@Nullable List<CouponResponse.Coupon> data) {
        super(R.layout.item_coupon, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, CouponResponse.Coupon item) {
        TextView title = helper.getView(R.id.tv_title);
        TextView subTitle = helper.getView(R.id.tv_subtitle);
        TextView expires = helper.getView(R.id.tv_expire);
        TextView money = helper.getView(R.id.tv_money);
        View layout = helper.getView(R.id.view_container);
        // TextUtils.isEmpty treats null and "" alike, so a missing title or subtitle is collapsed
        // with GONE. VISIBLE is set again in the other branch because a recycled row may have been
        // hidden earlier.
        if (TextUtils.isEmpty(item.getTitle())) {
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText(item.getTitle());
        }
        if (TextUtils.isEmpty(item.getSub_title())) {
            subTitle.setVisibility(View.GONE);
        } else {
            subTitle.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_subtitle, item.getSub_title());
        }


        // Expiry and amount are built by concatenation, so a price of 10 shows "10元".
        expires.setText("有效期至 " + item.getEnd_time());
        money.setText(item.getPrice() + "元");

        CheckBox checkBox = helper.getView(R.id.cb_selector);
        // In mode 0 the stored selection is ignored, so every row looks unselected.
        if (mEditMode == 0) {
            checkBox.setVisibility(View.GONE);
            layout.setBackgroundResource(R.drawable.shape_coupon_un_select_bg);
            title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            subTitle.setTextColor(mContext.getResources().getColor(R.color.color_f29f59));
            expires.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            money.setTextColor(mContext.getResources().getColor(R.color.color_ee5f3f));
        } else {
            // The checkbox is reset first because a recycled row may still be checked from its
            // previous item.
            checkBox.setChecked(false);
            // getLayoutPosition is compared with the index setItemChecked stored.
            if (isItemChecked(helper.getLayoutPosition())) {
                //设置选中状态
                checkBox.setVisibility(View.VISIBLE);
                layout.setBackgroundResource(R.drawable.shape_coupon_bg);
                title.setTextColor(mContext.getResources().getColor(R.color.white));
                subTitle.setTextColor(mContext.getResources().getColor(R.color.white));
                expires.setTextColor(mContext.getResources().getColor(R.color.white));
                money.setTextColor(mContext.getResources().getColor(R.color.color_yellow_fcff00));

                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
                checkBox.setVisibility(View.GONE);
                layout.setBackgroundResource(R.drawable.shape_coupon_un_select_bg);
                title.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                subTitle.setTextColor(mContext.getResources().getColor(R.color.color_f29f59));
                expires.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                money.setTextColor(mContext.getResources().getColor(R.color.color_ee5f3f));
            }
            // Disabling the checkbox makes it display-only, so a selection can change only through
            // setItemChecked.
            checkBox.setEnabled(false);
        }


    }


    // 设置指定位置的item是选中状态（单选，其余清除）
    public void setItemChecked(int position, boolean isChecked) {
        if (mSelectedPositions == null) {
            mSelectedPositions = new SparseBooleanArray();
        }
        // Clearing first leaves position as the only stored key, set to true whatever isChecked
        // holds.
        mSelectedPositions.clear();
        mSelectedPositions.put(position, true);
        notifyDataSetChanged();
    }


    // 判断指定位置的item是否被选中
    private boolean isItemChecked(int position) {
        // SparseBooleanArray.get returns false for a position never stored.
        if (mSelectedPositions != null) {
            return mSelectedPositions.get(position);
        }
        return false;
    }

    /**
     * Only stores the mode and makes no notify call, so rows already shown keep their style until
     * the next bind.
     */
    public void setEditMode(int mode) {
        mEditMode = mode;
    }
}
