/*
 * Loads the VIP plans for the stored user, keeps exactly one plan marked as selected, and pays for
 * that plan through BuyCourseActivity.pay. The selection is stored in each bean's is_select flag
 * rather than in a separate index, so selectVip rewrites every flag and buyVip looks for the first
 * flagged plan.
 */
package com.pelrevex.pelrevex.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.arkui.fz_tools.ui.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.adapter.VipAdapter;
import com.pelrevex.pelrevex.bean.VipBean;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 开通VIP
 */
public class BuyVipActivity extends BaseActivity {

    private VipAdapter mAdapter;
    /**
     * Starts as an empty list, so selectVip and buyVip do nothing until the server list replaces
     * it on load.
     */
    private List<VipBean.ListBean.VipListBean> mVipList = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_buy_vip);
        setTitle("开通VIP");
    }

    @Override
    public void initView() {
        RecyclerView rvVip = findViewById(R.id.rv_vip);
        rvVip.setLayoutManager(new LinearLayoutManager(this));
        rvVip.setAdapter(mAdapter = new VipAdapter(this));
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectVip(position);
            }
        });
        findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyVip();
            }
        });
    }

    @Override
    public void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SPUtil.getUserId(this));
        NetUtils.postRequest(this, "https://api.example/api/UCenter/vip_list", map, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                VipBean vipBean = JsonUtil.parseJsonToBean(json, VipBean.class);
                if (vipBean.getSuccess() == 1) {
                    // The server's list becomes mVipList and is also handed to the adapter, so the
                    // flags that selectVip sets are what the adapter shows on refresh.
                    mVipList = vipBean.getList().getVip_list();
                    mAdapter.setNewData(mVipList);
                    // The first plan is selected by default; if the list is empty, nothing is
                    // selected.
                    selectVip(0);
                } else {
                    ToastUtils.showToast(BuyVipActivity.this, vipBean.getMsg());
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });
    }

    /**
     * Sets exactly one flag: with three plans and position 1, the flags become false, true, false.
     * A position outside the list clears every flag.
     */
    private void selectVip(int position) {
        for (int i = 0; i < mVipList.size(); i++) {
            mVipList.get(i).setIs_select(i == position);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void buyVip() {
        if (!SPUtil.getBoolean(this, "login_state", false)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Only the first selected plan is bought; if no plan is selected, tapping pay does
        // nothing.
        for (VipBean.ListBean.VipListBean vip : mVipList) {
            if (vip.is_select()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", SPUtil.getUserId(this));
                map.put("vip_id", vip.getVip_id());
                map.put("pay_type", "alipay");
                // The charged amount is the plan price exactly as the server returned it, with no
                // coupon applied.
                BuyCourseActivity.pay(this, "subject=" + vip.getTitle() + "&total_amount=" + vip.getPrice(),
                        "https://api.example/api/UCenter/buy_vip", map);
                return;
            }
        }
    }
}
