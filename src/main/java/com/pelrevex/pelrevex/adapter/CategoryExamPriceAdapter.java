/*
 * Lists the price options of a course, colors the price figure inside each title, shows a
 * recommend badge, and tracks one selected option. A tap goes through setItemChecked, which keeps
 * a single selected position in mSelectedPositions and redraws every row. The tap is then reported
 * to the registered MyItemClickListener. onBindViewHolder reads the same array through
 * isItemChecked to choose the pressed or normal icon.
 */
package com.pelrevex.pelrevex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.CourseInfo;
import com.pelrevex.pelrevex.callback.MyItemClickListener;

import java.util.List;

public class CategoryExamPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private MyItemClickListener onItenClickListener;
    /**
     * Rows come straight from this list, which is held by reference, so changes the caller makes
     * show up on the next bind.
     */
    private List<CourseInfo.ListBean.PriceInfo> mList;
    private Context context;
    private SparseBooleanArray mSelectedPositions;// 存放选中item的位置
    private boolean mIsSelectable;// item是否可选

    public CategoryExamPriceAdapter(Context mcontext, List<CourseInfo.ListBean.PriceInfo> list) {
        this.context = mcontext;
        this.mList = list;
    }

    // 设置指定位置的item是选中状态（单选，其余清除）
    public void setItemChecked(int position, boolean isChecked) {
        if (mSelectedPositions == null) {
            mSelectedPositions = new SparseBooleanArray();
        }
        // Clearing before the put leaves position as the only stored key, set to true whatever
        // isChecked holds.
        mSelectedPositions.clear();
        mSelectedPositions.put(position, true);
        notifyDataSetChanged();
    }

    // 设置所有item为同一选中状态
    public void setAllItemChecked(boolean isChecked) {
        if (mSelectedPositions == null) {
            mSelectedPositions = new SparseBooleanArray();
        }
        // Writes isChecked for indexes 0 to size-1, so mList must be non-null here, unlike
        // getItemCount, which tolerates null; these entries last until the next setItemChecked
        // clears them.
        for (int i = 0; i < mList.size(); i++) {
            mSelectedPositions.put(i, isChecked);
        }
        notifyDataSetChanged();
    }

    // 判断指定位置的item是否被选中
    private boolean isItemChecked(int position) {
        if (mSelectedPositions != null) {
            // SparseBooleanArray.get returns false for a position never stored, so unselected rows
            // need no entry.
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
                inflate(R.layout.rvitem_exam_price, parent, false);
        return new ListItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CourseInfo.ListBean.PriceInfo entity = mList.get(position);
        // The price is turned into text and looked up as a plain substring of the title, and the
        // first match gets the yellow_f95921 color. For price 98 and title "98元/月", indexOf gives
        // 0, so characters 0 to 2 are colored; in "198元" the match starts at index 1.
        String keyword = entity.getPrice() + "";
        String title = entity.getTitle();
        if (title.contains(keyword)) {
            SpannableString spanableInfo = new SpannableString(title);
            spanableInfo.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.yellow_f95921)),
                    title.indexOf(keyword),
                    title.indexOf(keyword) + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ((ListItemViewHolder) holder).tvTitle.setText(spanableInfo);
        } else {
            ((ListItemViewHolder) holder).tvTitle.setText(title);
        }
        ((ListItemViewHolder) holder).tvSubtitle.setText(entity.getSubtitle());

        // The icon only mirrors the stored selection, so it changes only after setItemChecked
        // triggers a redraw.
        if (isItemChecked(position)) {
            ((ListItemViewHolder) holder).ivSelect.setImageResource(R.mipmap.icon_pay_press);
        } else {
            ((ListItemViewHolder) holder).ivSelect.setImageResource(R.mipmap.icon_pay_nomarl);
        }
        // Only is_recommend 0 hides the badge; any other value shows it.
        if (entity.getIs_recommend() == 0) {
            ((ListItemViewHolder) holder).ivRecommend.setVisibility(View.GONE);
        } else {
            ((ListItemViewHolder) holder).ivRecommend.setVisibility(View.VISIBLE);
        }
        ((ListItemViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches store the clicked position as the single selection before the
                // listener is told.
                if (isItemChecked(position)) {
                    setItemChecked(position, false);
                } else {
                    setItemChecked(position, true);
                }
                if (onItenClickListener != null) {
                    // The listener receives a null view, so it can only rely on the position.
                    onItenClickListener.onItemClick(null, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.onItenClickListener = itemClickListener;

    }


    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvSubtitle;
        ImageView ivSelect;
        ImageView ivRecommend;

        /**
         * The four views are looked up once per holder and reused on every bind.
         */
        ListItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
            ivRecommend = itemView.findViewById(R.id.iv_recommend);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }
}
