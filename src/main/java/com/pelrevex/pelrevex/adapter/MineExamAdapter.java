/*
 * Lists the user's exam courses in one row layout and routes button taps to OnOptionListener.
 * setMineExam picks one of three looks: a VIP row when pelrevex_category_id equals CATEGORY_VIP,
 * otherwise a paid-course row that is either valid (is_valid == 1) or expired. A
 * SparseBooleanArray of checked positions sits beside the list and is reset whenever updateDataSet
 * swaps the data.
 */
package com.pelrevex.pelrevex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.MyExamBean;

import java.util.List;

public class MineExamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<MyExamBean.ListBean.CourseListBean> mList;
    /**
     * Checked state per adapter position; SparseBooleanArray.get returns false for positions never
     * put, so rows start unchecked.
     */
    private SparseBooleanArray mSelectedPositions;
    private MineExamAdapter.OnOptionListener mOnOptionListener;
    private boolean mIsSelectable;
    /**
     * Compared against pelrevex_category_id to detect the VIP row.
     */
    public static final String CATEGORY_VIP = "category_vip";

    public MineExamAdapter(Context context, List<MyExamBean.ListBean.CourseListBean> data) {
        this.context = context;
        mList = data;
    }

    /**
     * Clears the checks because old positions would now point at different courses; it does not
     * call notifyDataSetChanged itself, so the caller has to refresh.
     */
    public void updateDataSet(List<MyExamBean.ListBean.CourseListBean> data) {
        this.mList = data;
        mSelectedPositions = new SparseBooleanArray();
    }

    /**
     * The array is created lazily because the constructor leaves it null; every call refreshes the
     * whole list.
     */
    public void setItemChecked(int positon, boolean isChecked) {
        if (mSelectedPositions == null) {
            mSelectedPositions = new SparseBooleanArray();
        }
        mSelectedPositions.put(positon, isChecked);
        notifyDataSetChanged();
    }

    /**
     * Walks positions 0 to size-1 of the current list, so mList must not be null; each
     * setItemChecked call already notifies before the final refresh.
     */
    public void setAllItemChecked(boolean isChecked) {
        for (int i = 0; i < mList.size(); i++) {
            setItemChecked(i, isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * A null array, before anything was checked, reads as unchecked.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_exam, parent, false);
        return new ListItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ListItemViewHolder) {
            // Declared final so the click listeners created in setMineExam can capture the bound
            // course.
            final MyExamBean.ListBean.CourseListBean item = mList.get(position);
            setMineExam((ListItemViewHolder)holder,position,item);
        }
    }

    private void setMineExam(ListItemViewHolder holder, int position, final MyExamBean.ListBean.CourseListBean item) {
        // TextUtils.equals is null-safe, so a null category id simply takes the ordinary-course
        // branch.
        if (TextUtils.equals(CATEGORY_VIP, item.getPelrevex_category_id())) {
            // The VIP badge is an image background, so its text is cleared.
            holder.tvCategory.setBackgroundResource(R.mipmap.ic_vip_logo);
            holder.tvCategory.setText("");
            holder.tvCategoryLib.setText(item.getSub_title());
            holder.tvCategoryLib.setTextColor(Color.parseColor("#F64F1A"));
            // The VIP row shows the raw count and only the end time, while the ordinary row
            // appends "题" and shows the range add_time "至" end_time.
            holder.tvSize.setText(item.getTest_pool_count());
            holder.tvExpiry.setText(item.getEnd_time());
            // The price text is emptied but the view stays visible, keeping its space in the
            // layout.
            holder.tvCategoryLibMoney.setText("");
            holder.tvCategoryLibMoney.setVisibility(View.VISIBLE);
            // The renewal, expiry, payment and pay views that the ordinary branch may show are
            // hidden here, because RecyclerView reuses holders and a VIP row could otherwise
            // inherit them from a course row bound earlier.
            holder.tvPay.setVisibility(View.GONE);
            holder.tvPayTime.setText(item.getAdd_time());
            holder.tvRenewal.setVisibility(View.GONE);
            holder.ivExpire.setVisibility(View.GONE);
            holder.rlPay.setVisibility(View.GONE);
            holder.tvOpenLib.setText("立即做题");
            holder.tvOpenLib.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOptionListener != null) {
                        mOnOptionListener.onOpenLib(item);
                    }
                }
            });
        } else {
            // Resource 0 removes the VIP logo background a recycled holder may still carry.
            holder.tvCategory.setBackgroundResource(0);
            holder.tvCategory.setText(item.getTitle());
            holder.tvCategoryLib.setText(item.getSub_title());
            holder.tvCategoryLib.setTextColor(context.getResources().getColor(R.color.Green_TextColor2));
            holder.tvCategoryLibMoney.setText("￥ " + item.getPay_price());
            holder.tvSize.setText(item.getTest_pool_count() + "题");
            holder.tvExpiry.setText(item.getAdd_time() + "至" + item.getEnd_time());
            holder.tvPay.setText(item.getPay_type_title());
            holder.tvPay.setVisibility(View.VISIBLE);
            holder.rlPay.setVisibility(View.VISIBLE);
            holder.tvPayTime.setText(item.getAdd_time());
            // The renewal listener is always attached, but the button is visible only for valid
            // courses, so expired rows cannot reach onRenewal through it.
            holder.tvRenewal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnOptionListener != null) {
                        mOnOptionListener.onRenewal(item);
                    }
                }
            });
            // Only is_valid equal to 1 counts as active; any other value, 0 included, takes the
            // expired path, where the open button calls onBuyVip, the expiry marker is shown and
            // the price is hidden.
            if (item.getIs_valid() == 1) {
                holder.tvRenewal.setVisibility(View.VISIBLE);
                holder.tvOpenLib.setText("进入题库");
                holder.tvOpenLib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnOptionListener != null) {
                            mOnOptionListener.onOpenLib(item);
                        }
                    }
                });
                holder.ivExpire.setVisibility(View.GONE);
                holder.tvCategoryLibMoney.setVisibility(View.VISIBLE);
            } else {
                holder.tvRenewal.setVisibility(View.GONE);
                holder.tvOpenLib.setText("获取题库");
                holder.tvOpenLib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnOptionListener != null) {
                            mOnOptionListener.onBuyVip(item);
                        }
                    }
                });
                holder.ivExpire.setVisibility(View.VISIBLE);
                holder.tvCategoryLibMoney.setVisibility(View.GONE);
            }
        }
    }

    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Views are looked up once per holder so each bind only sets text, colour, visibility and
         * listeners.
         */
        TextView tvCategory,tvCategoryLib,tvCategoryLibMoney,tvSize,tvExpiry,tvPay,tvPayTime,tvRenewal,tvOpenLib;
        View rlPay,view_renewal;
        ImageView ivExpire;

        public ListItemViewHolder(View view) {
            super(view);
            tvCategory = view.findViewById(R.id.tv_category);
            tvCategoryLib = view.findViewById(R.id.tv_category_lib);
            tvCategoryLibMoney = view.findViewById(R.id.tv_category_lib_money);
            tvSize = view.findViewById(R.id.tv_size);
            tvExpiry = view.findViewById(R.id.tv_expiry);
            tvPay = view.findViewById(R.id.tv_pay);
            tvPayTime = view.findViewById(R.id.tv_pay_time);
            tvRenewal = view.findViewById(R.id.tv_renewal);
            tvOpenLib = view.findViewById(R.id.tv_open_lib);
            ivExpire = view.findViewById(R.id.iv_expire);
            rlPay = view.findViewById(R.id.rl_pay);
            view_renewal = view.findViewById(R.id.view_renewal);

        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public void setmOnOptionListener(OnOptionListener listener) {
        this.mOnOptionListener = listener;
    }

    /**
     * Each callback receives the bean of the row whose button was tapped.
     */
    public interface OnOptionListener {
        void onBuyVip(MyExamBean.ListBean.CourseListBean item);

        void onRenewal(MyExamBean.ListBean.CourseListBean item);

        void onOpenLib(MyExamBean.ListBean.CourseListBean item);
    }

}
