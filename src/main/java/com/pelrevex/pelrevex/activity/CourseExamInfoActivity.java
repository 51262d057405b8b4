/*
 * Shows the details of a mock exam for one course category and lets the user start it, or offers
 * the course for purchase when the server declines to return exam info. The category id arrives in
 * the launching intent. Exam info is requested on every onResume, so returning from the purchase
 * screen reloads it. parseExamResponse switches between the info panel and the buy panel, and
 * startExam opens the exam screen for a result; an OK result from the exam is passed straight back
 * to this screen's caller before it closes.
 */
package com.pelrevex.pelrevex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BaseActivity;
import com.arkui.fz_tools.utils.ImageUtils;
import com.arkui.fz_tools.utils.StrUtil;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.CourseExamBean;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.MyContents;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.Call;

public class CourseExamInfoActivity extends BaseActivity {

    /**
     * Category id from the intent extra "talroren_category_id". It is forwarded to the exam and
     * purchase screens and sent to the server as "pelrevex_category_id".
     */
    private String category_id;

    @BindView(R.id.ll_buy)
    LinearLayout llBuy;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.ll_course_info)
    LinearLayout llCourseInfo;
    @BindView(R.id.iv_user)
    CircleImageView mIvUser;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.tv_exam_count)
    TextView mTvExamCount;
    @BindView(R.id.tv_exam_time)
    TextView mTvExamTime;
    @BindView(R.id.tv_exam_pass)
    TextView mTvExamPass;
    @BindView(R.id.tv_start)
    TextView mTvStart;

    /**
     * Marks the exam screen's result in onActivityResult.
     */
    private static final int REQUEST_CODE_EXAM = 0x8808;
    /**
     * The most recently parsed exam reply; it is passed to the exam screen as "examInfo" and stays
     * null until a non-empty reply arrives.
     */
    private CourseExamBean mCourseExam;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_course_exam_info);
        ButterKnife.bind(this);
        setTitle("模拟考试");
        category_id = getIntent().getStringExtra("talroren_category_id");
        // Both panels start hidden, so neither shows before the first reply decides which one
        // applies.
        llBuy.setVisibility(View.GONE);
        llCourseInfo.setVisibility(View.GONE);
    }

    private void getExamData() {
        String id = SPUtil.getUserId(CourseExamInfoActivity.this);
        HashMap<String, String> params = new HashMap<>();
        // Without a stored user id the request goes out with no parameters; the category is added
        // only when a user id exists.
        if (!StrUtil.isEmpty(id)) {
            params.put("user_id", id);
            if (!StrUtil.isEmpty(category_id)) {
                params.put("pelrevex_category_id", category_id);
            }
        }

        NetUtils.postRequest(this, "https://api.example/api/Pelrevex/get_exam_info", params, null, new RequestCallback() {
            @Override
            public void onSuccess(String data, int requstCode) {
                parseExamResponse(data);
            }

            @Override
            public void onFailed(Call call, Exception e, int requstCode) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here, not once at creation, refreshes the panels each time the screen becomes
        // visible again.
        getExamData();
    }

    @OnClick({R.id.tv_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start:
                startExam();
                break;
        }
    }

    private void startExam() {
        // The exam screen gets the same category id and the parsed exam info, and is started for a
        // result under REQUEST_CODE_EXAM.
        startActivityForResult(new Intent(this, NewExamActivity.class).putExtra("talroren_category_id", category_id)
                .putExtra("talroren_type", MyContents.EXAMTYPES[3])
                .putExtra("examInfo", mCourseExam), REQUEST_CODE_EXAM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries an intent is relayed. A cancelled exam, or an OK result
        // without data, leaves this screen open.
        if (requestCode == REQUEST_CODE_EXAM && resultCode == RESULT_OK) {
            if (data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    private void parseExamResponse(String data) {
        // An empty reply leaves both panels as they were.
        if (StrUtil.isEmpty(data)) return;
        mCourseExam = JsonUtil.parseJsonToBean(data, CourseExamBean.class);
        // When success is 1 the buy panel is hidden and the info panel is filled; for example,
        // exam_count 50 and exam_time 90 show as "考题数量：50题" and "考试时间：90分钟". Any other value shows
        // the buy panel and leaves the info panel's visibility unchanged.
        if (mCourseExam.getSuccess() == 1) {
            llBuy.setVisibility(View.GONE);
            llCourseInfo.setVisibility(View.VISIBLE);
            ImageUtils.displayImage(this, mCourseExam.getList().getUser_img(), mIvUser, R.mipmap.wode_touxiang);
            mTvUser.setText(mCourseExam.getList().getUser_name());
            mTvExamCount.setText("考题数量：" + mCourseExam.getList().getExam_count() + "题");
            mTvExamTime.setText("考试时间：" + mCourseExam.getList().getExam_time() + "分钟");
            mTvExamPass.setText("合格标准：" + mCourseExam.getList().getExam_pass_score() + "分（满分100分）");
        } else {
            llBuy.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Bound to the buy button. This overload takes no View, unlike the tv_start handler above.
     */
    @OnClick({R.id.btn_buy})
    public void onViewClicked() {
        buyCourse();
    }

    private void buyCourse() {
        Intent intent = new Intent(CourseExamInfoActivity.this, BuyCourseActivity.class);
        intent.putExtra("talroren_category_id", category_id);
        // Started without asking for a result; the refresh in onResume picks up a completed
        // purchase.
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
