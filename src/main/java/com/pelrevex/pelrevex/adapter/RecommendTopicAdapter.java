/*
 * Lists essays with their titles and cover images in a RecyclerView and reports row clicks by
 * position. Each click also updates a lazily created SparseBooleanArray of checked positions,
 * keeping one row checked, and rebinds all rows. The binding here draws a row the same way
 * whatever its checked state. setAllItemChecked can instead write one flag to every position.
 */
package com.pelrevex.pelrevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.arkui.fz_tools.utils.ImageUtils;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.InformationListBean;
import com.pelrevex.pelrevex.callback.MyItemClickListener;

import java.util.List;

public class RecommendTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference as passed in; getItemCount treats null as zero rows.
     */
    private List<InformationListBean.ListBean.EssayListBean> mList; // 类型自定义

    private MyItemClickListener onItenClickListener;
    private Context context;
    /**
     * Map from position to checked flag, created on the first setter call; while it is null every
     * position reads as unchecked.
     */
    private SparseBooleanArray mSelectedPositions;
    private boolean mIsSelectable;

    public RecommendTopicAdapter(Context context,List<InformationListBean.ListBean.EssayListBean> list) {
        this.context=context;
        this.mList = list;
    }

    /**
     * Clears the map and then marks only position as true, so checking 3 after 1 leaves just 3;
     * every row is then rebound.
     */
    public void setItemChecked(int position, boolean isChecked) {
        if (mSelectedPositions == null) {
            mSelectedPositions = new SparseBooleanArray();
        }
        mSelectedPositions.clear();
        mSelectedPositions.put(position, true);
        notifyDataSetChanged();
    }

    /**
     * Writes the given flag for indices 0 to size minus 1 on top of the existing entries and then
     * rebinds every row.
     */
    public void setAllItemChecked(boolean isChecked) {
        if (mSelectedPositions == null) {
            mSelectedPositions = new SparseBooleanArray();
        }
        for (int i = 0; i < mList.size(); i++) {
            mSelectedPositions.put(i, isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * An absent key, or no map at all, counts as unchecked.
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions != null ? mSelectedPositions.get(position) : false;
    }

    /**
     * @return 返回是否可选状态
     */
    private boolean isSelectable() {
        return mIsSelectable;
    }

    /**
     * 设置是否可选
     *
     * @param selectable 可选为 true，反之 false
     */
    private void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rvitem_recommend_topic, parent, false);
        return new ListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ListItemViewHolder itemHolder = (ListItemViewHolder) holder;
        // The title and cover come from the same list entry; ic_user_default is passed to
        // ImageUtils.displayImage as the fallback image.
        itemHolder.tvTitle.setText(mList.get(position).getTitle());
        ImageUtils.displayImage(context, mList.get(position).getCover_url(),
                itemHolder. ivRecommend, R.mipmap.ic_user_default);
        // The position is captured at bind time; the full rebind after each click replaces these
        // listeners.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches leave this row as the single checked one; the listener then gets a
                // null view and the position.
                if (isItemChecked(position)){
                    RecommendTopicAdapter.this.setItemChecked(position, false);
                }else{
                    RecommendTopicAdapter.this.setItemChecked(position, true);
                }
                if (onItenClickListener != null) {
                    onItenClickListener.onItemClick(null, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.onItenClickListener = listener;
    }

    // 内部类，初始化item view
    public class ListItemViewHolder extends RecyclerView.ViewHolder {

        TextView  tvTitle;
        ImageView  ivRecommend;

        /**
         * Resolves tvTitle and ivRecommend once per inflated row, so onBindViewHolder only sets
         * their content.
         */
        ListItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            ivRecommend= itemView.findViewById(R.id.ivRecommend);
        }
    }
}
