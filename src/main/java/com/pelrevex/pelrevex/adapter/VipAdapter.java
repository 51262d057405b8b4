/*
 * Renders purchasable membership plans, one row per bean, showing title, subtitle, the price with
 * a 元 suffix, and a selected or unselected icon chosen from the bean's is_select flag.
 */
package com.pelrevex.pelrevex.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.VipBean;

public class VipAdapter extends BaseQuickAdapter<VipBean.ListBean.VipListBean, BaseViewHolder> {
    /**
     * Kept for resolving the highlight colour resource.
     */
    private Context mContext;

    public VipAdapter(Context context) {
        super(R.layout.select_set_list_item);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VipBean.ListBean.VipListBean item) {
        // The price is turned into text by concatenation so that it can be searched for inside the
        // title.
        String vipPrice = item.getPrice() + "";
        String vipTitle = item.getTitle();
        // When the price text appears in the title, its first occurrence is coloured; price 30
        // with title "Plan 30 days" colours indexes 5 to 7.
        if (vipTitle.contains(vipPrice)) {
            SpannableString spannableString = new SpannableString(vipTitle);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                    mContext.getResources().getColor(R.color.yellow_f95921));
            spannableString.setSpan(foregroundColorSpan, vipTitle.indexOf(vipPrice),
                    vipTitle.indexOf(vipPrice) + vipPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tvJobTitle, spannableString);
        } else {
            helper.setText(R.id.tvJobTitle, vipTitle);
        }
        helper.setText(R.id.tvSubtitle, item.getSubtitle());
        helper.setText(R.id.tvPrice, item.getPrice() + "元");
        ImageView ivOk = helper.getView(R.id.ivSelecetedIcon);
        // The icon only mirrors is_select; nothing in this adapter changes that flag.
        if (item.is_select()) {
            ivOk.setImageResource(R.mipmap.icon_pay_press);
        } else {
            ivOk.setImageResource(R.mipmap.icon_pay_nomarl);
        }


    }
}
