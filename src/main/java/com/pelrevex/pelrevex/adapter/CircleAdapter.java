/*
 * Draws a numbered circle for each question, colored by whether the question was answered and
 * whether it was answered wrong, and keeps one selected position for taps. onClick stores the
 * position through setItemChecked, which redraws all rows, and then forwards the position to
 * MyItemClickListener. updateDataSet swaps in a new question list and starts with an empty
 * selection.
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
import com.pelrevex.pelrevex.bean.SubjectBean;
import com.pelrevex.pelrevex.callback.MyItemClickListener;

import java.util.List;

public class CircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyItemClickListener onItenClickListener;
    private List<SubjectBean> mList;
    private Context context;
    private SparseBooleanArray mSelectedPositions;// 存放选中item的位置
    private boolean mIsSelectable;// item是否可选

    public CircleAdapter(Context mContext, List<SubjectBean> list) {
        this.context = mContext;
        this.mList = list;
    }

    /**
     * Replaces the list and resets the selection, but makes no notify call, so the rows change
     * only when a later notify or setItemChecked runs.
     */
    public void updateDataSet(List<SubjectBean> list) {
        mList = list;
        mSelectedPositions = new SparseBooleanArray();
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

    // 设置所有item为同一选中状态
    public void setAllItemChecked(boolean isChecked) {
        if (mSelectedPositions == null) {
            mSelectedPositions = new SparseBooleanArray();
        }
        // Writes isChecked for indexes 0 to size-1, so mList must be non-null here.
        for (int i = 0; i < mList.size(); i++) {
            mSelectedPositions.put(i, isChecked);
        }
        notifyDataSetChanged();
    }

    // 判断指定位置的item是否被选中
    private boolean isItemChecked(int position) {
        if (mSelectedPositions != null) {
            // SparseBooleanArray.get returns false for a position never stored.
            return mSelectedPositions.get(position);
        }
        return false;
    }

    private boolean isSelectable() {
        return mIsSelectable;
    }

    private void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.rvitem_circleadapter, parent, false);
        return new ListItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ((ListItemViewHolder) holder).tv_title.setText((position + 1) + "");
        // Labels are 1-based: position 0 shows "1" and position 9 shows "10". Color rule: an
        // unanswered question is grey whatever is_wrong holds, an answered wrong one is red, and
        // an answered right one is green.
        if (mList.get(position).is_do()) {
            if (mList.get(position).is_wrong()) {
                ((ListItemViewHolder) holder).tv_title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_red));
            } else {
                ((ListItemViewHolder) holder).tv_title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_green));
            }
        } else {
            ((ListItemViewHolder) holder).tv_title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_grey));
        }
        ((ListItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either branch leaves the clicked position as the only selected one before the
                // listener gets a null view and the position.
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
                if (onItenClickListener != null) {
                    onItenClickListener.onItemClick(null, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.onItenClickListener = itemClickListener;

    }


    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        /**
         * The label view is looked up once per holder and reused on every bind.
         */
        ListItemViewHolder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
