/*
 * Shows a list of DepartmentInfo titles in a RecyclerView and highlights the checked rows. Checked
 * state lives in a SparseBooleanArray keyed by adapter position, which the selection setters, the
 * binding code and each row's click handler all share. A click makes that row the one checked
 * entry, redraws every row through notifyDataSetChanged, and then reports the position to the
 * registered MyItemClickListener, if one is set.
 */
package com.pelrevex.pelrevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.DepartmentInfo;
import com.pelrevex.pelrevex.callback.MyItemClickListener;

import java.util.List;

public class MyWagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing data, held by reference as passed in; a null list gives zero rows in getItemCount.
     */
    private List<DepartmentInfo> mList; // 类型自定义

    private MyItemClickListener onItenClickListener;
    private Context context;
    /**
     * Map from position to checked flag, created by the first setter call; until then every row
     * reads as unchecked.
     */
    private SparseBooleanArray mSelectedPositions;
    private boolean mIsSelectable;

    public MyWagesAdapter(Context context,List<DepartmentInfo> list) {
        this.context=context;
        this.mList = list;
    }

    /**
     * Clears every stored flag and then stores true for position alone, so at most one row is
     * checked afterwards; for example, checking 2 after 0 leaves only 2. The whole list is then
     * rebound.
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
     * Writes the same flag for every index from 0 to size minus 1 without clearing first, so with
     * true all rows highlight until the next setItemChecked clears them back to one.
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
     * SparseBooleanArray.get returns false for a key that was never put, so an unknown position
     * and a missing map both mean unchecked.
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
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the layout's own parameters apply.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.rvitem_mywages, parent, false);
        return new ListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ListItemViewHolder itemHolder = (ListItemViewHolder) holder;
        itemHolder.tv_item_month.setText(mList.get(position).getTitle());
        // Both text views show the same title; the second one is only visible on the checked row.
        itemHolder.view_item_month.setText(mList.get(position).getTitle());
        // Checked rows get the color_407add text color and a visible view_item_month; other rows
        // get Green_TextColor2 and GONE, which also frees that view's layout space. Both branches
        // set both values so a recycled holder keeps nothing from its last row.
        if(isItemChecked(position)){
            itemHolder.tv_item_month.setTextColor(context.getResources().getColor(R.color.color_407add));
            itemHolder.view_item_month.setVisibility(View.VISIBLE);
        }else{
            itemHolder.tv_item_month.setTextColor(context.getResources().getColor(R.color.Green_TextColor2));
            itemHolder.view_item_month.setVisibility(View.GONE);
        }
        // The listener captures the position given at bind time; because setItemChecked rebinds
        // all rows, every row gets a fresh listener on each selection change.
        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches end with this row as the single checked row; the listener then
                // receives a null view and the position.
                if (isItemChecked(position)){
                    MyWagesAdapter.this.setItemChecked(position, false);
                }else{
                    MyWagesAdapter.this.setItemChecked(position, true);
                }
                if (onItenClickListener != null) {
                    onItenClickListener.onItemClick(null, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields an empty RecyclerView instead of an exception during layout.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.onItenClickListener = listener;
    }

    // 内部类，初始化item view
    public class ListItemViewHolder extends RecyclerView.ViewHolder {

        TextView tv_item_month;
        TextView view_item_month;

        /**
         * Looks up the row's views once per inflated row so that binding does not repeat
         * findViewById.
         */
        ListItemViewHolder(View itemView) {
            super(itemView);
            tv_item_month = itemView.findViewById(R.id.tv_item_month);
            view_item_month= itemView.findViewById(R.id.view_item_month);
        }
    }
}
