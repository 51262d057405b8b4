/*
 * Shows a finished payment. On setup it asks the server for payment details with no parameters,
 * and a successful reply fills the product name, question count, expiry and payment type. Two
 * buttons either open MyExaminationActivity or close the screen. An error reply shows the server's
 * message, or a default string when that message is empty. A failed request changes nothing on
 * screen.
 */
package com.pelrevex.pelrevex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.PaySuccess;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.StringUtils;
import com.pelrevex.pelrevex.utils.ToastUtils;

import okhttp3.Call;

public class PaySuccessActivity extends BaseActivity {


    @BindView(R.id.iv_pay_success)
    ImageView ivPaySuccess;
    @BindView(R.id.tv_pay_success)
    TextView tvPaySuccess;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_pay1)
    TextView tvPay1;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_size1)
    TextView tvSize1;
    @BindView(R.id.tv_expiry)
    TextView tvExpiry;
    @BindView(R.id.tv_expiry1)
    TextView tvExpiry1;
    @BindView(R.id.tv_open_lib)
    TextView tvOpenLib;
    @BindView(R.id.view_renewal)
    RelativeLayout viewRenewal;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.tv_goods)
    TextView tvGoods;

    /**
     * Opens MyExaminationActivity and leaves this screen on the back stack.
     */
    private void openExamLib() {
        startActivity(new Intent(this, MyExaminationActivity.class));
    }

    /**
     * setRootView binds the views, then calls initView and then initData itself, so the request
     * runs only after the views are bound.
     */
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_pay_success);
        ButterKnife.bind(this);
        setTitle("支付成功");
        initView();
        initData();
    }

    @Override
    public void initData() {
        // Both the parameter map and the next argument are null, so the request carries no fields.
        NetUtils.postRequest(this.getApplicationContext(), "https://app-server.example/api/UCenter/pay_success",
                null, null,
                new RequestCallback() {
                    @Override
                    public void onSuccess(String result, int id) {
                        PaySuccess paySuccess = JsonUtil.parseJsonToBean(result, PaySuccess.class);
                        // Only success == 1 fills the views from the nested info bean.
                        if (paySuccess.getSuccess() == 1) {
                            setData(paySuccess.getList().getPelrevex_info());
                        } else {
                            String errMsg = paySuccess.getMsg();
                            // Falls back to the error_response string resource when the server's
                            // message is empty.
                            if (StringUtils.isEmpty(errMsg))
                                errMsg = getResources().getString(R.string.error_response);
                            ToastUtils.showToast(PaySuccessActivity.this, errMsg);
                        }

                    }

                    // A failed request is ignored, so the views keep their layout defaults.
                    @Override
                    public void onFailed(Call call, Exception e, int id) {

                    }
                });
    }

    /**
     * Holds the last info bean passed to setData.
     */
    private PaySuccess.ListBean.PelrevexInfoBean mPaySuccess;

    private void setData(PaySuccess.ListBean.PelrevexInfoBean paySuccess) {
        mPaySuccess = paySuccess;
        tvGoodsName.setText(paySuccess.getTitle());
        // The question count is followed by "题", so 120 becomes "120题".
        tvSize.setText(paySuccess.getTest_pool_count() + "题");
        tvExpiry.setText(paySuccess.getEnd_time());
        tvPay.setText(paySuccess.getPay_type_title());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * One handler serves both buttons and tells them apart by view id.
     */
    @OnClick({R.id.tv_open_lib, R.id.tv_work})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open_lib:
                openExamLib();
                break;
            case R.id.tv_work:
                // Closing returns to whatever screen is below this one.
                finish();
                break;
        }
    }
}
