/*
 * Draws one numbered circle per note and highlights the checked one. Checked state is a lazily
 * created SparseBooleanArray keyed by position. A click makes that position the only checked
 * entry, rebinds all circles, and then passes the position to the MyItemClickListener. Binding
 * never reads the note objects, so the list size alone decides how many circles appear.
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
import com.pelrevex.pelrevex.bean.NoteListResponse;
import com.pelrevex.pelrevex.callback.MyItemClickListener;

import java.util.List;

public class NoteCircleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only its size is used, through getItemCount.
     */
    private List<NoteListResponse.ListBean.Note> mList; // 类型自定义

    private MyItemClickListener onItenClickListener;
    private Context context;
    /**
     * Created by the first setItemChecked call; while it is null every circle draws as unchecked.
     */
    private SparseBooleanArray mSelectedPositions;
    private boolean mIsSelectable;

    public NoteCircleAdapter(Context context,List<NoteListResponse.ListBean.Note> list) {
        this.context=context;
        this.mList = list;
    }

    /**
     * Clears the map and then stores true for position, so one circle stays checked; checking 4
     * after 1 leaves just 4, and notifyDataSetChanged redraws every circle.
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
     * A missing map or a missing key both read as false.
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
                .inflate(R.layout.rvitem_circleadapter, parent, false);
        return new ListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Checked circles get the circle_green drawable and all others get circle_grey; both
        // branches set a background so a recycled holder never keeps a stale one.
        if (isItemChecked(position)){
            ((ListItemViewHolder)holder). tv_title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_green));
        }else{
            ((ListItemViewHolder)holder). tv_title.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.circle_grey));
        }

        ListItemViewHolder itemHolder = (ListItemViewHolder) holder;
        // The label is one-based: position 0 shows "1" and position 9 shows "10".
        itemHolder. tv_title.setText((position+1)+"");

        itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Either branch leaves this circle as the only checked one before the listener is
                // told the position, with a null view.
                if (isItemChecked(position)){
                    NoteCircleAdapter.this.setItemChecked(position, false);
                }else{
                    NoteCircleAdapter.this.setItemChecked(position, true);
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

       TextView tv_title;

        ListItemViewHolder(View itemView) {
            super(itemView);
            // The circle's number and its background both go on this single text view.
            tv_title = itemView.findViewById(R.id.tv_title);
        }
    }
}
