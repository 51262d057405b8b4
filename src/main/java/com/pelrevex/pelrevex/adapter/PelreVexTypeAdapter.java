/*
 * Shows a list of DepartmentInfo titles where tapping a row toggles its checked mark; several rows
 * can be checked at once, since a tap changes only its own position. Checked positions live in a
 * SparseBooleanArray that binding reads to choose colours and the tick icon. Each change calls
 * notifyDataSetChanged so every row is rebound, and the click listener hears of a tap after the
 * toggle.
 */
package com.pelrevex.pelrevex.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.DepartmentInfo;
import com.pelrevex.pelrevex.callback.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class PelreVexTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private MyItemClickListener onItenClickListener;
    private List<DepartmentInfo> mList;
    private SparseBooleanArray mSelectedPositions;
    private boolean mIsSelectable;

    public PelreVexTypeAdapter(Context context, List<DepartmentInfo> data) {
        this.context = context;
        mList = data;
    }

    /**
     * Clears the checks because old positions would point at different departments; it does not
     * call notifyDataSetChanged itself.
     */
    public void updateDataSet(ArrayList<DepartmentInfo> data){
        this.mList = data;
        mSelectedPositions = new SparseBooleanArray();
    }

    /**
     * Creates the array lazily because the constructor leaves it null; each call refreshes the
     * whole list.
     */
    public void setItemChecked(int positon,boolean isChecked){
        if (mSelectedPositions == null){
            mSelectedPositions = new SparseBooleanArray();
        }
        mSelectedPositions.put(positon,isChecked);
        notifyDataSetChanged();
    }

    /**
     * Needs a non-null mList; every setItemChecked call already notifies before the final refresh.
     */
    public void setAllItemChecked(boolean isChecked){
        for (int i = 0 ; i < mList.size(); i ++){
            setItemChecked(i,isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * A null array and positions never put both read as unchecked.
     */
    private boolean isItemChecked(int position) {
        if (mSelectedPositions != null) {
            return mSelectedPositions.get(position);
        }
        return false;
    }

    private boolean isSelectable() {
        return mIsSelectable;
    }

    private void setSelectable(boolean isMultiple) {
        mIsSelectable = isMultiple;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_guipeitypeadapter ,parent, false);
        return new ListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ListItemViewHolder viewHolder = (ListItemViewHolder)holder;

        viewHolder.tv_item_head.setText(mList.get(position).getTitle());
        // Both branches set text colour, background and tick visibility, so a recycled holder
        // drops the look of the row it showed before.
        if (isItemChecked(position)) {
            viewHolder.tv_item_head.setTextColor(ContextCompat.getColor(context,R.color.color_a4e7e7));
            viewHolder.rl_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.color_fcf1f2));
            viewHolder.iv_choose.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_item_head.setTextColor(ContextCompat.getColor(context,R.color.black));
            viewHolder.rl_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
            viewHolder.iv_choose.setVisibility(View.GONE);
        }

        // The position is captured at bind time; because every toggle calls notifyDataSetChanged,
        // all rows are rebound and their listeners refreshed with current positions.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isItemChecked(position)) {
                    setItemChecked(position,false);
                } else {
                    setItemChecked(position,true);
                }
                // Called only after the checked state has been flipped and the list refreshed.
                if (onItenClickListener != null) {
                    onItenClickListener.onItemClick(v,position);
                }
            }
        });
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder{
        TextView tv_item_head;
        View rl_bg;
        ImageView iv_choose;

        ListItemViewHolder(View view){
            super(view);
            tv_item_head = view.findViewById(R.id.tv_title);
            rl_bg = view.findViewById(R.id.rl_bg);
            iv_choose = view.findViewById(R.id.iv_choose);

        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.onItenClickListener = listener;
    }

}
