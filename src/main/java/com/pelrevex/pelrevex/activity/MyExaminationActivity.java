/*
 * Shows the user's exam question banks in a list and sends each entry's buttons to a purchase or
 * practice screen. setRootView inflates and binds the layout, then calls initView, which parses
 * the optional user_info JSON extra and attaches an adapter to mExamList. initData then fills that
 * same list: a VIP user gets one entry built locally, and anyone else gets the course list fetched
 * from the server. Opening the VIP entry does not start another screen; it returns RESULT_OK with
 * a startTest flag to the caller.
 */
package com.pelrevex.pelrevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.adapter.MineExamAdapter;
import com.pelrevex.pelrevex.bean.MyExamBean;
import com.pelrevex.pelrevex.bean.UserInfoBean;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的考试
 */
public class MyExaminationActivity extends BaseActivity {
    @BindView(R.id.rv_mine_exam)
    RecyclerView mRvMineExam;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * Handed to the adapter once in initView; every update clears and refills this same list
     * object and then calls notifyDataSetChanged, so the object itself is never replaced.
     */
    private List<MyExamBean.ListBean.CourseListBean> mExamList = new ArrayList<>();
    private String user_info;
    private UserInfoBean userInfoBean;
    private MineExamAdapter mAdapter;
    /**
     * Both renewal and buy-VIP go to renewalExam with the tapped entry, so both open the course
     * purchase screen; only opening the bank goes to openExamLib.
     */
    private MineExamAdapter.OnOptionListener mOnOptionListener = new MineExamAdapter.OnOptionListener() {
        @Override
        public void onRenewal(MyExamBean.ListBean.CourseListBean bean) {
            renewalExam(bean);
        }

        @Override
        public void onOpenLib(MyExamBean.ListBean.CourseListBean bean) {
            openExamLib(bean);
        }

        @Override
        public void onBuyVip(MyExamBean.ListBean.CourseListBean bean) {
            renewalExam(bean);
        }
    };

    @Override
    public void initView() {
        // The extra is optional; when it is absent or empty, userInfoBean stays null and initData
        // falls back to the server request.
        user_info = getIntent().getStringExtra("user_info");
        if (!TextUtils.isEmpty(user_info)) {
            userInfoBean = JsonUtil.parseJsonToBean(user_info, UserInfoBean.class);
        }
        mRvMineExam.setLayoutManager(new LinearLayoutManager(this));
        tvLoading.setText("正在加载数据中...");
        mAdapter = new MineExamAdapter(this, mExamList);
        mRvMineExam.setAdapter(mAdapter);
        mAdapter.setmOnOptionListener(mOnOptionListener);
    }

    /**
     * 购买VIP
     */
    private void buyVip() {
        Intent intent = new Intent(this, BuyVipActivity.class);
        startActivity(intent);
    }

    /**
     * 进入题库
     *
     * @param dataBean
     */
    private void openExamLib(MyExamBean.ListBean.CourseListBean dataBean) {
        try {
            String pelrevex_category_id = dataBean.getPelrevex_category_id();
            if (!TextUtils.isEmpty(pelrevex_category_id)){
                // "category_vip" is the id given only to the VIP entry built in initData; for it
                // this screen finishes and hands startTest=true to its caller instead of opening a
                // subject list. An empty id does nothing, and any exception here is only printed.
                if (TextUtils.equals("category_vip", pelrevex_category_id)){
                    Intent intent = new Intent();
                    intent.putExtra("startTest", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }else {
                    // Real course ids are passed under the extra key talroren_category_id, the
                    // same key renewalExam uses.
                    startActivity(new Intent(this, SubjectTypeActivity.class).putExtra("talroren_category_id", pelrevex_category_id));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 续费考试
     *
     * @param dataBean
     */
    private void renewalExam(MyExamBean.ListBean.CourseListBean dataBean) {
        Intent intent = new Intent(this, BuyCourseActivity.class);
        intent.putExtra("talroren_category_id", dataBean.getPelrevex_category_id());
        startActivity(intent);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_examination);
        ButterKnife.bind(this);
        setTitle("我的题库");
        initView();
    }

    @Override
    public void initData() {
        // Relies on initView having run first, since mAdapter must already exist. VIP status is
        // the string "1" in the user info; for such a user no request is made, and the list holds
        // a single entry covering all departments, dated by the VIP start and end times and marked
        // valid.
        if (userInfoBean != null && TextUtils.equals(userInfoBean.getList().getIs_vip(), "1")) {
            List<MyExamBean.ListBean.CourseListBean> list = new ArrayList<>();
            MyExamBean.ListBean.CourseListBean exam = new MyExamBean.ListBean.CourseListBean();
            exam.setTitle("VIP");
            exam.setSub_title("全部科室题");
            exam.setTest_pool_count("10000+");
            exam.setAdd_time(userInfoBean.getList().getVip_start_time());
            exam.setEnd_time(userInfoBean.getList().getVip_end_time());
            exam.setIs_valid(1);
            exam.setPelrevex_category_id("category_vip");
            list.add(exam);
            mExamList.clear();
            mExamList.addAll(list);
            mAdapter.notifyDataSetChanged();
        } else {
            // The loading view stays until either callback hides it; onFailed only hides it and
            // leaves the list and the empty text as they were.
            mLoadingView.setVisibility(View.VISIBLE);
            NetUtils.postRequest(getApplicationContext(), "https://exam.example/api/UCenter/get_my_courseV2", null, null, new RequestCallback() {
                @Override
                public void onSuccess(String response, int id) {
                    mLoadingView.setVisibility(View.GONE);
                    MyExamBean baseBean = JsonUtil.parseJsonToBean(response, MyExamBean.class);
                    // Only success == 1 replaces the list. Any other value shows its message and the
                    // empty text, and leaves the current entries in place.
                    if (baseBean.getSuccess() == 1) {
                        tvEmpty.setVisibility(View.GONE);
                        setData(baseBean.getList().getCourse_list());
                    } else {
                        String error = getResources().getString(R.string.error_response);
                        if (!TextUtils.isEmpty(baseBean.getMsg())) {
                            error = baseBean.getMsg();
                        }
                        ToastUtils.showToast(MyExaminationActivity.this, error);
                        tvEmpty.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailed(Call call, Exception e, int id) {
                    mLoadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    private void setData(List<MyExamBean.ListBean.CourseListBean> list) {
        // Clearing first makes a repeated load replace the entries instead of appending to them.
        mExamList.clear();
        mExamList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
