/*
 * Shows a paged list of the user's coupons of one type, fetched by POST and appended into a single
 * list that the adapter renders and in which one item is checked. onCreateView binds the views,
 * builds the list and adapter, then requests the first page; each later page is requested one
 * second after the list's load-more listener fires. Each request sends mCurrentPage, which
 * advances only on a successful response, and that response decides whether the footer still
 * offers more. The host reads the checked coupon through getSelectCoupon.
 */
package com.pelrevex.pelrevex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.adapter.CouponAdapter;
import com.pelrevex.pelrevex.bean.CouponResponse;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.widget.DefaultLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class CouponFragment extends BaseFragment {

    @BindView(R.id.rv_coupon)
    SwipeMenuRecyclerView rvCoupon;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.loading_view)
    View mLoadingView;
    private CouponAdapter mAdapter;
    /**
     * The same list instance is handed to CouponAdapter, so adding to it and calling
     * notifyDataSetChanged is how new pages reach the screen.
     */
    private List<CouponResponse.Coupon> mCouponList = new ArrayList<>();
    private CouponResponse.Coupon selectCoupon;
    /**
     * Index into mCouponList of the checked coupon; it starts at 0 and is checked in the adapter
     * before any data has arrived.
     */
    private int mCurrentCheckPosition = 0;
    private DefaultLoadMoreView defaultLoadMoreView;
    /**
     * Sent as the type parameter of every request; 0 unless set through newInstance.
     */
    private int mCouponType = 0;
    /**
     * Passed to the adapter only once, in initView, so later changes to it do not reach the
     * adapter.
     */
    private int mEditMode = 0;
    private int mCurrentPage = 1;// 当前这是第几次的请求了，逻辑判断用到，每次请求成功之后，当前页码加1

    /**
     * Both values travel in the arguments and are read back in onCreate, so a fragment built
     * without this factory keeps type 0 and edit mode 0.
     */
    public static CouponFragment newInstance(int couponType, int editMode) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("couponType", couponType);
        bundle.putInt("editMode", editMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCouponType = getArguments().getInt("couponType");
            mEditMode = getArguments().getInt("editMode", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_coupon, container, false);
        // Binding must come before initView and initData, which use the bound views straight away.
        ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }


    private void initView() {
        tvLoading.setText("正在加载数据中...");
        mAdapter = new CouponAdapter(mCouponList);
        mAdapter.setEditMode(mEditMode);
        rvCoupon.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCoupon.setAdapter(mAdapter);
        rvCoupon.setNestedScrollingEnabled(false);
        defaultLoadMoreView=new DefaultLoadMoreView(getContext());
        // The same view serves as footer and load-more indicator, and refreshEmptyView removes it
        // when the list is empty.
        rvCoupon.addFooterView(defaultLoadMoreView);
        rvCoupon.setLoadMoreView(defaultLoadMoreView);
        rvCoupon.setLoadMoreListener(mLoadMoreListener);
        // A click only moves the check mark; the chosen coupon is read later through
        // getSelectCoupon.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mCurrentCheckPosition = position;
                mAdapter.setItemChecked(mCurrentCheckPosition, true);
            }
        });
        mAdapter.setItemChecked(mCurrentCheckPosition, true);
    }


    public void initData() {
        // Resets the footer to the not-empty, has-more state before the request goes out.
        rvCoupon.loadMoreFinish(false, true);
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> params = new HashMap<>();
        params.put("page_id", mCurrentPage + "");
        params.put("type", mCouponType + "");
        // user_id is added only when one is stored; with an empty id the key is left out of the
        // request.
        String userId = SPUtil.getUserId(getContext());
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        NetUtils.postRequest(getContext(), "https://app.example/api/UCenter/user_coupon", params, null, new RequestCallback() {
            @Override
            public void onSuccess(String response, int id) {
                hideLoading();
                CouponResponse couponResponse = JsonUtil.parseJsonToBean(response, CouponResponse.class);
                if (couponResponse.getSuccess() == 1) {
                    // The page number advances only on success, so a rejected or failed request
                    // asks for the same page on the next load-more.
                    mCurrentPage++;

                    // With a page count of 3, loading page 3 moves mCurrentPage to 4, which
                    // exceeds 3, so the footer reports no more data; after page 2 it is 3 and more
                    // is still offered.
                    if (mCurrentPage > couponResponse.getPageInfo().getPageCount()) {
                        // 没有更多的数据了呀。
                        rvCoupon.loadMoreFinish(false, false);
                    } else {
                        // 还有更多数据呀。
                        rvCoupon.loadMoreFinish(false, true);
                    }

                    setCouponList(couponResponse);

                } else {
                    // The server's success code is passed on as the error code, and the toast
                    // falls back to the error_response string when no message came back.
                    rvCoupon.loadMoreError(couponResponse.getSuccess(), "加载数据出错了");
                    String msg = couponResponse.getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        msg = getResources().getString(R.string.error_response);
                    }
                    ToastUtils.showToast(getContext(), msg);
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {
                hideLoading();
                // A network failure reports error code 0 in the footer and shows no toast.
                rvCoupon.loadMoreError(0, "加载数据出错了");
            }
        });
    }

    public void hideLoading() {
        // The null check lets this run even when the loading view is not bound.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    private void setCouponList(CouponResponse couponResponse) {
        // An empty page leaves the list and adapter untouched but still updates the empty state
        // below.
        if (!couponResponse.getList().isEmpty()) {
            if (mCurrentPage == 1)
                mCouponList.clear();
            mCouponList.addAll(couponResponse.getList());
            mAdapter.notifyDataSetChanged();
        }
        refreshEmptyView();
    }

    private void refreshEmptyView() {
        if (mCouponList.isEmpty()) {
            tvEmpty.setVisibility(View.VISIBLE);
            // With nothing to show, the empty text is shown and the load-more footer is taken off
            // the list.
            rvCoupon.removeFooterView(defaultLoadMoreView);
        } else {
            tvEmpty.setVisibility(View.GONE);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public CouponResponse.Coupon getSelectCoupon() {
        // Returns the coupon at the checked index while the list has items; otherwise it falls
        // back to the selectCoupon field.
        if (!mCouponList.isEmpty()) {
            return mCouponList.get(mCurrentCheckPosition);
        }
        return selectCoupon;
    }

    private SwipeMenuRecyclerView.LoadMoreListener mLoadMoreListener = new SwipeMenuRecyclerView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // initData runs 1000 ms after the load-more callback, posted through the list view so
            // it runs on the main thread.
            rvCoupon.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initData();
                }
            }, 1000);
        }
    };
}
