/*
 * Loads the price tiers for the category id passed in the intent, lets the user pick one tier and
 * optionally a coupon, and shows the discounted total. initData fills mPriceList from the price
 * response and selects index 0. Item clicks and the coupon picker result both change the shared
 * selection state (mSelectPosition, mCoupon) and redraw the total through showTotal. Paying needs
 * the stored login flag: buyCourse builds the order parameters and hands off to the static pay
 * method, which BuyVipActivity also uses. pay runs the Alipay PayTask on a new thread, then on the
 * main thread submits the order to the server and, if that succeeds, posts a PayEvent and opens
 * the success screen.
 */
package com.pelrevex.pelrevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.adapter.CategoryExamPriceAdapter;
import com.pelrevex.pelrevex.bean.CommonBean;
import com.pelrevex.pelrevex.bean.CouponResponse;
import com.pelrevex.pelrevex.bean.CourseInfo;
import com.pelrevex.pelrevex.callback.MyItemClickListener;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.event.EventBean;
import com.pelrevex.pelrevex.event.PayEvent;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 购买题库
 */
public class BuyCourseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult uses to recognise the coupon picker's result.
     */
    private static final int REQUEST_CODE_COUPON = 1;

    private TextView tvCourseTitle;
    private TextView tvCoupon;
    private TextView tvTotal;
    private CategoryExamPriceAdapter mAdapter;
    /**
     * Owned by this activity and handed to the adapter; it is cleared and refilled in place, so
     * the adapter keeps seeing the same list object.
     */
    private List<CourseInfo.ListBean.PriceInfo> mPriceList = new ArrayList<>();
    /**
     * Index of the chosen tier in mPriceList; it is reset to 0 on every load and is only used
     * while the list is non-empty.
     */
    private int mSelectPosition = 0;
    /**
     * Null means no coupon is applied; only the coupon picker's result sets it.
     */
    private CouponResponse.Coupon mCoupon;
    private String category_id;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_buy_course);
        setTitle("购买题库");
    }

    @Override
    public void initView() {
        // Null if the extra is absent; it is sent as is with both the price request and the
        // purchase request.
        category_id = getIntent().getStringExtra("talroren_category_id");
        tvCourseTitle = findViewById(R.id.tv_course_title);
        tvCoupon = findViewById(R.id.tv_coupon);
        tvTotal = findViewById(R.id.tv_total);
        RecyclerView rvPrice = findViewById(R.id.rv_price);
        rvPrice.setLayoutManager(new LinearLayoutManager(this));
        rvPrice.setAdapter(mAdapter = new CategoryExamPriceAdapter(this, mPriceList));
        // A tap only records the index and recomputes the total; the check state shown in the list
        // is handled by the adapter.
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mSelectPosition = position;
                showTotal();
            }
        });
        findViewById(R.id.rl_coupon).setOnClickListener(this);
        findViewById(R.id.btn_pay).setOnClickListener(this);
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SPUtil.getUserId(this));
        map.put("category_id", category_id);
        NetUtils.postRequest(this, "https://api.example/api/Pelrevex/course_price", map, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                CourseInfo courseInfo = JsonUtil.parseJsonToBean(json, CourseInfo.class);
                if (courseInfo.getSuccess() == 1) {
                    tvCourseTitle.setText(courseInfo.getList().getTitle());
                    // Clearing and calling addAll, rather than assigning a new list, keeps the
                    // list the adapter was built with.
                    mPriceList.clear();
                    mPriceList.addAll(courseInfo.getList().getPrice_list());
                    mSelectPosition = 0;
                    // Marks row 0 as checked so the list agrees with mSelectPosition, which was
                    // just reset to 0.
                    mAdapter.setItemChecked(0, true);
                    showTotal();
                } else {
                    ToastUtils.showToast(BuyCourseActivity.this, courseInfo.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Subtracts the coupon from the selected tier's price and clamps the result at zero: price 30
     * with coupon 10 gives 20, and price 30 with coupon 50 gives -20, which becomes 0. The caller
     * must ensure the list is non-empty, because get(mSelectPosition) throws on an empty list.
     */
    private int getTotal() {
        int total = mPriceList.get(mSelectPosition).getPrice();
        if (mCoupon != null)
            total -= mCoupon.getPrice();
        return Math.max(total, 0);
    }

    private void showTotal() {
        // This guard keeps getTotal from indexing an empty list, for example when a coupon comes
        // back before the prices have loaded.
        if (!mPriceList.isEmpty())
            tvTotal.setText("合计：¥" + getTotal());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_coupon:
                // Opens the coupon list with an editMode extra of 1 and waits for the chosen
                // coupon under REQUEST_CODE_COUPON.
                startActivityForResult(new Intent(this, CouponActivity.class).putExtra("editMode", 1), REQUEST_CODE_COUPON);
                break;
            case R.id.btn_pay:
                buyCourse();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results for other requests are ignored. A result whose intent has
        // no "coupon" extra yields null, which clears the coupon.
        if (requestCode == REQUEST_CODE_COUPON && resultCode == RESULT_OK && data != null) {
            mCoupon = (CouponResponse.Coupon) data.getSerializableExtra("coupon");
            tvCoupon.setText(mCoupon == null ? "未使用" : mCoupon.getTitle() + " -¥" + mCoupon.getPrice());
            showTotal();
        }
    }

    private void buyCourse() {
        // A user who is not logged in is sent to the login screen and the purchase stops there;
        // they must tap pay again afterwards.
        if (!SPUtil.getBoolean(this, "login_state", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (mPriceList.isEmpty())
            return;
        CourseInfo.ListBean.PriceInfo priceInfo = mPriceList.get(mSelectPosition);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SPUtil.getUserId(this));
        map.put("category_id", category_id);
        map.put("price_id", priceInfo.getPrice_id());
        // When no coupon is chosen, an empty string is sent as coupon_id.
        map.put("coupon_id", mCoupon == null ? "" : mCoupon.getCoupon_id());
        map.put("pay_type", "alipay");
        // The order string has the form "subject=<tier title>&total_amount=<total>", so a tier
        // priced 30 with a 10 coupon charges 20. The charged amount comes from the client-side
        // total, while the server only receives the ids.
        pay(this, "subject=" + priceInfo.getTitle() + "&total_amount=" + getTotal(),
                "https://api.example/api/Pelrevex/buy_course", map);
    }

    /**
     * 支付宝支付（子线程），支付成功后把订单提交到 url，成功则通知并打开支付成功页
     */
    static void pay(final Activity activity, final String orderInfo, final String url, final HashMap<String, String> params) {
        // payV2 is a blocking call, so it runs on a new thread. This handler, bound to the main
        // looper, brings its result back to the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Any resultStatus other than the string "9000" shows a "payment not
                        // completed" toast and skips the server submission.
                        if (!TextUtils.equals(result.get("resultStatus"), "9000")) {
                            ToastUtils.showToast(activity, "支付未完成");
                            return;
                        }
                        // The order is recorded on the server only after the client-side payment
                        // has reported success.
                        NetUtils.postRequest(activity, url, params, null, new RequestCallback() {
                            @Override
                            public void onSuccess(String json, int id) {
                                CommonBean bean = JsonUtil.parseJsonToBean(json, CommonBean.class);
                                if (bean.getSuccess() == 1) {
                                    EventBean eventBean = new EventBean();
                                    eventBean.paySuccess = true;
                                    // Posts a PayEvent with paySuccess set to true so that
                                    // EventBus subscribers can react, before the calling screen is
                                    // finished.
                                    EventBus.getDefault().post(new PayEvent(eventBean));
                                    activity.startActivity(new Intent(activity, PaySuccessActivity.class));
                                    // Finishes the purchase screen that started the payment, so
                                    // the success screen replaces it.
                                    activity.finish();
                                } else {
                                    ToastUtils.showToast(activity, bean.getMsg());
                                }
                            }

                            @Override
                            public void onFailed(Call call, Exception e, int id) {

                            }
                        });
                    }
                });
            }
        }).start();
    }
}
