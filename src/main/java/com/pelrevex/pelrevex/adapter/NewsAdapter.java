/*
 * Binds NewsBean items to the rvitem_newsadapter row layout through BaseQuickAdapter, which
 * inflates the rows and calls convert once for each bound item.
 */
package com.pelrevex.pelrevex.adapter;

import android.content.Context;

import com.arkui.fz_tools.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.NewsBean;

public class NewsAdapter extends BaseQuickAdapter<NewsBean,BaseViewHolder> {

    private Context context;

    public NewsAdapter(Context context){
        super(R.layout.rvitem_newsadapter);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // The author goes into tv_country and the publish time into tv_money; the cover loads into
        // iv_head, with ic_user_default passed to ImageUtils.displayImage as the fallback image.
        helper.setText(R.id.tv_country,item.getAuthor());
        helper.setText(R.id.tv_money,item.getPublish_time());
        ImageUtils.displayImage(context,item.getCover_url(),helper.getView(R.id.iv_head),
                R.mipmap.ic_user_default);
    }
}
