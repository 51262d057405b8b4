/*
 * Runs a question-practice screen whose question list comes from ACache, when a list is stored
 * under a category/type key, or else from the server as a DES3-decoded response. Each question
 * gets a type-1 detail entry at the front of its options and a type-2 answer entry at the end,
 * unless those appear to be present already. The list then goes into the Project from
 * Project.getIntance(), which backs both the ViewPager and the bottom circle strip. getPage caps
 * paging at 10 pages for users who are not logged in and 20 for users who have not bought. Type 5
 * is a timed exam with submission, a stored average score and result handling; other types toggle
 * answers, take notes and save progress in onPause.
 */
package com.pelrevex.pelrevex.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BaseActivity;
import com.github.ybq.android.spinkit.SpinKitView;
import com.github.ybq.android.spinkit.style.Circle;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.adapter.CircleAdapter;
import com.pelrevex.pelrevex.adapter.ExamPagerAdapter;
import com.pelrevex.pelrevex.bean.CommonBean;
import com.pelrevex.pelrevex.bean.CourseExamBean;
import com.pelrevex.pelrevex.bean.ExamListBean;
import com.pelrevex.pelrevex.bean.PelreVexTypeBean;
import com.pelrevex.pelrevex.bean.Project;
import com.pelrevex.pelrevex.bean.SingleNoteResponse;
import com.pelrevex.pelrevex.bean.SubjectBean;
import com.pelrevex.pelrevex.bean.SubjectTypeBean;
import com.pelrevex.pelrevex.callback.MyItemClickListener;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.customerview.CustomDialog;
import com.pelrevex.pelrevex.event.ExamSeeEvent;
import com.pelrevex.pelrevex.event.PayEvent;
import com.pelrevex.pelrevex.utils.ACache;
import com.pelrevex.pelrevex.utils.DES3;
import com.pelrevex.pelrevex.utils.EmojUtils;
import com.pelrevex.pelrevex.utils.InputMethodUtils;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.MyContents;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.NumUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;
import com.pelrevex.pelrevex.view.ExamViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 诊培做题界面
 */

public class NewExamActivity extends BaseActivity {
    /**
     * Request code for ExamFinishInfoActivity; onActivityResult only reacts to results that carry
     * this code.
     */
    private static final int REQUEST_CODE_EXAM_FINISH = 35192;
    @BindView(R.id.tv_back_position)
    TextView tvBackPosition;
    @BindView(R.id.vp_pager)
    ExamViewPager vpPager;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.tv_selectProject)
    TextView tvSelectProject;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.spin_kit)
    SpinKitView mProgressBar;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.tv_no_wrong)
    TextView tvNoWrong;
    /**
     * Exam info taken from the intent in type-5 mode and passed on to ExamFinishInfoActivity when
     * the exam is submitted.
     */
    private CourseExamBean mCourseExam;
    private ExamListBean.ListBean examListBeanList;
    private SubjectTypeBean.ListBean bean;// 模块列表
    private String category_id;//父id
    private String type_id;//小专业id
    private String EXAM_IS_BUY;//试题是否收费
    private Project mProject;
    private AlertDialog dialog;
    private RecyclerView rv_dialog;
    private TextView tv_right;
    private TextView tv_wrong;
    /**
     * Index of the page being shown. It is restored from SPUtil, moved by paging and clicks, and
     * read by note, report and save code to find the current question.
     */
    private int current_position;
    private CircleAdapter circleAdapter;
    private ACache mCache;
    private LinearLayoutManager bottomLayoutManager;
    /**
     * Recomputed by isBuyCourse from the category list; when false, paging stops at 20 questions.
     */
    private boolean isBuy = false;//是否购买
    /**
     * Refreshed in every onResume, so coming back from LoginActivity lifts the 10-question limit
     * the next time getPage runs.
     */
    private boolean isLogin = false;//是否登陆
    private String exam_type_id;
    /**
     * 5 means timed exam mode, which switches the toolbar, back button and saving behaviour
     * throughout; the intent default is MyContents.EXAMTYPES[2].
     */
    private int type; // 训练模式
    private boolean isWrong;
    private AlertDialog noteDialog;
    private ExamPagerAdapter mPagerAdapter;
    private ImageView ivClose;
    private EditText etNote;
    private TextView tvSubmitNote;
    private View loadingView;
    /**
     * Answer-visibility state; every toggle posts an ExamSeeEvent with it so the question pages
     * can show or hide answers.
     */
    private boolean is_showAnswer;
    private TextView tvNoteLoading;
    /**
     * Note loaded for the current question; null means submitNote sends add_mark, otherwise it
     * sends edit_mark with the note's mark_id.
     */
    private SingleNoteResponse.Note mNote;
    /**
     * Initial countdown label, matching the 90-minute timer; submitExam sets it to "00:00".
     */
    private String cuntDownTime = "90:00";
    private CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the PayEvent subscriber needs this
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setRootView() {
        // setRootView is the BaseActivity layout hook; views are bound before any extras are read,
        // and the full-screen loading view stays up until questions are loaded.
        setContentView(R.layout.activity_new_exam);
        ButterKnife.bind(this);
        setTitle("考试题");
        mLoadingView.setVisibility(View.VISIBLE);
        mProgressBar = mLoadingView.findViewById(R.id.spin_kit);
        Circle circle = new Circle();
        mProgressBar.setIndeterminateDrawable(circle);

        bean = (SubjectTypeBean.ListBean) getIntent().getSerializableExtra("subjecttypebean");
        category_id = getIntent().getStringExtra("talroren_category_id");
        exam_type_id = getIntent().getStringExtra("exam_type_id");
        EXAM_IS_BUY = getIntent().getStringExtra(EXAM_IS_BUY);
        type = getIntent().getIntExtra("talroren_type", MyContents.EXAMTYPES[2]);
        isWrong = getIntent().getBooleanExtra("isWrong", false);

        // A subject-type bean, when passed, overrides the category id from the extra and supplies
        // type_id, which forms part of every cache key.
        if (bean != null) {
            category_id = bean.getCategory_id() + "";
            type_id = bean.getType_id();
        }
        mProject = Project.getIntance();

        // Category JSON cached under "cache_pelrevex_get_category" avoids a request; only when it
        // is empty is the list fetched and cached. Either way isBuyCourse derives isBuy from it.
        String talroren_get_category = SPUtil.getString(this, "cache_pelrevex_get_category", "");
        if (TextUtils.isEmpty(talroren_get_category)) {
            String userId = SPUtil.getUserId(this);
            HashMap<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(userId)) {
                params.put("user_id", userId);
            }
            NetUtils.postRequest(this, "https://api.exam-app.example/api/Pelrevex/get_category", params, null, new RequestCallback() {
                @Override
                public void onSuccess(String json, int id) {
                    SPUtil.putString(NewExamActivity.this, "cache_pelrevex_get_category", json);
                    isBuyCourse(json);
                }

                @Override
                public void onFailed(Call call, Exception e, int id) {
                }
            });
        } else {
            isBuyCourse(talroren_get_category);
        }

    }

    /**
     * Builds the toolbar for the mode. Type 5 shows the submit action and the countdown label and
     * reads the exam info extra. Other types show answer, note and error-report actions, with the
     * ask-friend action hidden, and the answer action is hidden for wrong-question review.
     */
    private void setRightView() {
        if (type == 5) {
            mRlRight1.setVisibility(View.GONE);
            mRlRight2.setVisibility(View.VISIBLE);
            setRightTv("交卷", R.mipmap.ic_submit_exam, true);
            setRight2Tv(cuntDownTime, R.mipmap.ic_count_down, true);
            mCourseExam = getIntent().getParcelableExtra("examInfo");
            mIv_Right.setVisibility(View.GONE);
        } else {
            showRightView1();
            mTvRight1.setText("看答案");
            mTvRight1.setCompoundDrawablesWithIntrinsicBounds(0, is_showAnswer ? R.mipmap.eye_see : R.mipmap.eye_nosee, 0, 0);//看答案设置
            mTvRight1.setOnClickListener(mOnClickListener);
            mTvRight2.setText("问朋友");
            mTvRight2.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_ask_friend, 0, 0);
            mTvRight2.setOnClickListener(mOnClickListener);
            mTvRight2.setVisibility(View.GONE);
            mTvRight3.setText("写笔记");
            mTvRight3.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_write_note, 0, 0);
            mTvRight3.setOnClickListener(mOnClickListener);
            mTvRight4.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_report_wrong, 0, 0);
            mTvRight4.setOnClickListener(mOnClickListener);
            mTvRight4.setText("纠错题");
            if (isWrong) {
                hideRightTv1();
            }
        }
    }

    /**
     * Fetches the note for the current question before the note dialog opens. The dialog opens
     * only when the response's success is 1, with mNote set to the first returned note or to null
     * when the list is empty, so an old note never carries over to a new question.
     */
    private void loadNote() {
        HashMap<String, String> params = new HashMap<>();
        String testId = mProject.mList.get(current_position).getTest_pool_id();
        params.put("test_pool_ids", testId);
        NetUtils.postRequest(this, "https://api.exam-app.example/api/Pelrevex/mark_list", params, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                SingleNoteResponse response = JsonUtil.parseJsonToBean(json, SingleNoteResponse.class);
                if (response.getSuccess() == 1) {
                    List<SingleNoteResponse.Note> list = response.getList();
                    if (list != null && !list.isEmpty()) {
                        mNote = list.get(0);
                        showWriteNoteDialog();
                    } else {
                        // this question has no note yet
                        mNote = null;
                        showWriteNoteDialog();
                    }
                }

            }

            @Override
            public void onFailed(Call call, Exception e, int id) {
                // loadingView belongs to the note dialog and stays null until the dialog has been
                // built once, hence the check.
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the error-report screen with the test_pool_id of the question currently shown.
     */
    private void reportWrongTest() {
        if (mProject == null) return;
        startActivity(new Intent(this, ReportWrongTestActivity.class).putExtra("test_pool_id", mProject.mList.get(current_position).getTest_pool_id()));
    }


    /**
     * In exam mode this action means "submit" and only opens the confirm dialog. Otherwise it
     * flips is_showAnswer, broadcasts it and swaps the eye icon to match.
     */
    private void setShowAnswer() {
        if (type == 5) {//考试模拟
            showRightView2();
            mIv_Right.setVisibility(View.GONE);
            showSubmitDialog();
        } else {
            is_showAnswer = !is_showAnswer;
            EventBus.getDefault().post(new ExamSeeEvent(is_showAnswer));
            mTvRight1.setCompoundDrawablesWithIntrinsicBounds(0, is_showAnswer ? R.mipmap.eye_see : R.mipmap.eye_nosee, 0, 0);//看答案设置
        }
    }

    private void shareFriend() {
    }

    /**
     * Dispatches the four toolbar buttons. Writing a note requires login and otherwise sends the
     * user to LoginActivity.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_right1:
                    setShowAnswer();
                    break;
                case R.id.btn_right2:
                    shareFriend();
                    break;
                case R.id.btn_right3:
                    if (isLogin) {
                        loadNote();
                    } else {
                        startActivity(new Intent(NewExamActivity.this, LoginActivity.class));
                    }
                    break;
                case R.id.btn_right4:
                    reportWrongTest();
                    break;
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        isLogin = SPUtil.getBoolean(this, "login_state", false);
    }

    /**
     * Scans the category list for entries whose category_id equals ours. A VIP flag of "1" counts
     * as bought, an empty order_id as not bought, and any other order_id as bought. If several
     * entries match, the last one decides; if success is not 1, isBuy keeps its previous value.
     */
    private void isBuyCourse(String json) {
        PelreVexTypeBean mTypeBean = JsonUtil.parseJsonToBean(json, PelreVexTypeBean.class);
        if (mTypeBean.getSuccess() == 1) {
            for (int i = 0; i < mTypeBean.getList().size(); i++) {
                if (TextUtils.equals(mTypeBean.getList().get(i).getCategory_id(), category_id)) {
                    if (TextUtils.equals(mTypeBean.getList().get(i).getIs_vip(), "1")) {
                        isBuy = true;
                    } else if (TextUtils.isEmpty(mTypeBean.getList().get(i).getOrder_id())) {
                        isBuy = false;
                    } else {
                        isBuy = true;
                    }
                }
            }
        }

    }


    /**
     * Same toggle as setShowAnswer but driven by the single right icon mIv_Right, whose image
     * follows is_showAnswer.
     */
    @Override
    protected void onRightClick() {
        if (type == 5) {//考试模拟
            mIv_Right.setVisibility(View.GONE);
            showSubmitDialog();
        } else {
            mIv_Right.setVisibility(View.VISIBLE);
            is_showAnswer = !is_showAnswer;
            EventBus.getDefault().post(new ExamSeeEvent(is_showAnswer));
            mIv_Right.setImageResource(is_showAnswer ? R.mipmap.eye_see : R.mipmap.eye_nosee);//看答案设置
        }
    }

    /**
     * During an unsubmitted timed exam, back opens the leave-confirmation dialog instead of
     * closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (type == 5 && !isSubmit) {
            showBackDialog();
        } else {
            super.onBackPressed();

        }
    }

    /**
     * Message depends on answered count (right plus wrong). With 100 questions and 30 answered it
     * reports 30 done; with 100 answered it says all are done; with 0 answered it reports 100
     * left. With 0 questions, 0 equals the total and the "all done" text is used. The screen
     * finishes only when the listener reports confirm as false.
     */
    private void showBackDialog() {
        int finishSize = mProject.getRightProgect() + mProject.getWrongProgect();
        String msg = "";
        if (finishSize > 0 && finishSize < mProject.getAllProjectSize()) {
            msg = "您已做" + finishSize + "题,确认要放弃本次考试吗?";
        } else if (finishSize == mProject.getAllProjectSize()) {
            msg = "您已做完全部题目,确认要放弃本次考试吗?";
        } else {
            msg = "您还有" + (mProject.getAllProjectSize() - finishSize) + "题未做,确认要放弃本次考试吗?";
        }
        CustomDialog dialog1 = new CustomDialog(this, msg);
        dialog1.setTitle("离开考试提醒");
        dialog1.setNegativeButton("确定放弃");
        dialog1.setListener(new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

                if (confirm) {
                    dialog.dismiss();
                } else {
                    finish();
                    dialog.dismiss();
                }
            }
        });
        dialog1.setPositiveButton("继续考试");
        dialog1.show();
    }

    /**
     * Does nothing once submitted. The message counts unanswered questions as total minus right
     * minus wrong, and confirming calls submitExam.
     */
    private void showSubmitDialog() {
        if (isSubmit) {
            return;
        }
        String msg = "";
        int notCompletedSize = mProject.getAllProjectSize() - mProject.getRightProgect() - mProject.getWrongProgect();
        if (notCompletedSize > 0) {
            msg = "您还有" + notCompletedSize + "题未做,确认交卷吗?";
        } else {
            msg = "您已做完全部题目,确认交卷吗?";
        }
        CustomDialog dialog1 = new CustomDialog(this, msg);
        dialog1.setTitle("交卷提醒");
        dialog1.setNegativeButton("取消");
        dialog1.setListener(new CustomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

                if (confirm) {
                    submitExam();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog1.setPositiveButton("确定");
        dialog1.show();
    }

    /**
     * Guards submitExam and showSubmitDialog against running twice, for example when the timer
     * expires after a manual submit; reExam clears it.
     */
    boolean isSubmit = false;

    /**
     * Submission in type 5 updates a running average in SPUtil with integer division: with 2
     * earlier exams averaging 70 and 80 right now, (70*2+80)/3 = 73 and the count becomes 3. The
     * first exam stores its right count directly. The timer is stopped and the label set to
     * "00:00", then the result screen opens for a result.
     */
    private void submitExam() {
        if (isSubmit) {
            return;
        }
        if (type == 5) {
            int exam_count = SPUtil.getInt(this, "exam_count", 0);
            int exam_averange_score = SPUtil.getInt(this, "exam_averange_score", 0);
            if (exam_count == 0) {
                SPUtil.putInt(this, "exam_count", exam_count + 1);
                SPUtil.putInt(this, "exam_averange_score", mProject.getRightProgect());
            } else {
                int averangeScore = (exam_averange_score * exam_count + mProject.getRightProgect()) / (exam_count + 1);
                SPUtil.putInt(this, "exam_count", exam_count + 1);
                SPUtil.putInt(this, "exam_averange_score", averangeScore);
            }
        }
        if (timer != null) {
            timer.cancel();
            cuntDownTime = "00:00";
            setRight2Tv(cuntDownTime, R.mipmap.ic_count_down, true);
        }
        // Set before the result screen starts so a later timer finish or back press sees the exam
        // as submitted.
        isSubmit = true;
        int rightProgect = mProject.getRightProgect();
        SPUtil.putString(this, "exam_end_time", System.currentTimeMillis() + "");
        startActivityForResult(new Intent(this, ExamFinishInfoActivity.class)
                .putExtra("talroren_category_id", category_id)
                .putExtra("talroren_type", MyContents.EXAMTYPES[3])
                .putExtra("examInfo", mCourseExam)
                .putExtra("testScore", rightProgect), REQUEST_CODE_EXAM_FINISH);


    }

    /**
     * Cached questions win over the network. Wrong-question review keeps only questions that are
     * done and wrong, while normal mode adds the detail and answer option entries and loads every
     * cached question. When nothing is cached, wrong-question review shows the empty notice
     * instead of requesting.
     */
    @Override
    public void initData() {
        mCache = ACache.get(this);
        List<SubjectBean> mList = (List<SubjectBean>) mCache.getAsObject(getTagStr());
        if (mList != null && mList.size() > 0) {
            if (mProject == null) {
                mProject = Project.getIntance();
            }
            mProject.clearAllProjects();
            if (isWrong) {
                for (SubjectBean subjectBean : mList) {
                    if (subjectBean.is_do() && subjectBean.is_wrong()) {
                        mProject.addProject(subjectBean);
                    }
                }
            } else {
                tvNoWrong.setVisibility(View.GONE);
                if (!mList.isEmpty()) {
                    for (SubjectBean tBean : mList) {
                        List<SubjectBean.OptionsBean> options = tBean.getOptions();
                        // Entries are added only when the first option is not type 1 and the last
                        // is not type 2; cached lists were saved with the entries in place, so
                        // this check keeps reloads from adding them twice.
                        if (options.get(0).getOptionType() != 1 && options.get(options.size() - 1).getOptionType() != 2) {
                            SubjectBean.OptionsBean examDetailItem = createExamDetailItem();
                            SubjectBean.OptionsBean examAnswerItem = createExamAnswerItem();
                            options.add(0, examDetailItem);
                            options.add(examAnswerItem);
                        }
                    }
                }

                mProject.addProjects(mList);
            }
            setUpViewPager();
            setBottomPanel();
            mLoadingView.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
        } else {//无数据

            if (isWrong) {//错题
                mLoadingView.setVisibility(View.GONE);
                tvNoWrong.setVisibility(View.VISIBLE);
                llBottom.setVisibility(View.GONE);
                return;
            }

            llBottom.setVisibility(View.VISIBLE);
            tvNoWrong.setVisibility(View.GONE);
            HashMap<String, String> param = new HashMap<>();
            param.put("user_id", SPUtil.getUserId(this));
            // Timed exams send no type_id; category_id and type are always sent, so a null id is
            // sent as the text "null".
            if (type != 5) {
                param.put("type_id", type_id + "");
            }
            param.put("category_id", category_id + "");
            param.put("type", type + "");
            NetUtils.postRequest(this, "https://api.exam-app.example/api/Pelrevex/test_pool_pelrevex", param, null, new RequestCallback() {
                @Override
                public void onSuccess(String json, int id) {
                    try {
                        // The response body is DES3-decoded before JSON parsing; any exception
                        // here only hides the loading view and leaves the pager unset.
                        String decode_json = DES3.decode(json);
                        ExamListBean mExamListBean = JsonUtil.parseJsonToBean(decode_json, ExamListBean.class);
                        if (mExamListBean.getSuccess() == 1) {
                            examListBeanList = mExamListBean.getList();
                            if (!examListBeanList.getTest_list().isEmpty()) {
                                for (SubjectBean tBean : examListBeanList.getTest_list()) {
                                    List<SubjectBean.OptionsBean> options = tBean.getOptions();
                                    if (options.get(0).getOptionType() != 1 && options.get(options.size() - 1).getOptionType() != 2) {
                                        SubjectBean.OptionsBean examDetailItem = createExamDetailItem();
                                        SubjectBean.OptionsBean examAnswerItem = createExamAnswerItem();
                                        options.add(0, examDetailItem);
                                        options.add(examAnswerItem);
                                    }
                                }
                            }

                            mProject.clearAllProjects();
                            mProject.addProjects(examListBeanList.getTest_list());

                            setUpViewPager();
                            setBottomPanel();
                            // The countdown starts only after questions are in place;
                            // startCountDownTimer itself returns early for non-exam types.
                            startCountDownTimer();
                        }
                        mLoadingView.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadingView.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onFailed(
                        Call call, Exception e, int id) {
                    mLoadingView.setVisibility(View.GONE);
                }
            });
        }

    }

    /**
     * Marker option of type 2 appended after a question's real options; initData checks the last
     * option for this type.
     */
    private SubjectBean.OptionsBean createExamAnswerItem() {
        SubjectBean.OptionsBean examAnswerItem = new SubjectBean.OptionsBean();
        examAnswerItem.setOptionType(2);
        return examAnswerItem;
    }

    /**
     * Marker option of type 1 inserted before a question's real options; initData checks the first
     * option for this type.
     */
    private SubjectBean.OptionsBean createExamDetailItem() {
        SubjectBean.OptionsBean examDetailItem = new SubjectBean.OptionsBean();
        examDetailItem.setOptionType(1);
        return examDetailItem;
    }

    /**
     * Records the start time for every type, but only type 5 gets a timer: 90*60*1000 = 5,400,000
     * ms ticking each second. When the timer finishes it calls submitExam, which returns early if
     * the exam was already submitted.
     */
    private void startCountDownTimer() {
        SPUtil.putString(this, "exam_start_time", System.currentTimeMillis() + "");
        if (type != 5) return;
        timer = new CountDownTimer(90 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String countDown = NumUtils.formatTime(millisUntilFinished);
                setRight2Tv(countDown, R.mipmap.ic_count_down, true);
                // Warns on a tick whose remaining whole seconds equal 300, i.e. five minutes left.
                if (millisUntilFinished / 1000 == 5 * 60) {
                    ToastUtils.showToast(NewExamActivity.this, "还有五分钟就要结束考试了！！！");
                }
            }

            @Override
            public void onFinish() {
                submitExam();
            }
        };
        timer.start();
    }

    /**
     * The circle adapter and horizontal layout manager are built once, starting with no data, and
     * refreshBottom fills them. A click past the allowed page count lands on the last allowed page
     * and runs the login/buy check instead of moving.
     */
    private void setBottomPanel() {
        if (circleAdapter == null) {
            bottomLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            rvBottom.setLayoutManager(bottomLayoutManager);
            circleAdapter = new CircleAdapter(this, null);
            rvBottom.setAdapter(circleAdapter);
            circleAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    current_position = position;
                    next_position = current_position + 1;
                    if (next_position > getPage()) {
                        vpPager.setCurrentItem(getPage());
                        judgeLoginOrBuy(position);
                    } else {
                        vpPager.setCurrentItem(position);
                    }

                }
            });
        }
        refreshBottom();
    }

    /**
     * A new ExamPagerAdapter is created over mProject and capped by getPage. Outside wrong review
     * and exam mode the position saved by saveExamData is restored, with a hint shown for 2
     * seconds.
     */
    private void setUpViewPager() {
        setRightView();
        mPagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), mProject);
        vpPager.setAdapter(mPagerAdapter);
        mPagerAdapter.setPageCount(getPage());

        current_position = isWrong ? 0 : SPUtil.getInt(this, getTagStr(), 0);
        if (current_position != 0 && !isWrong && type != 5) {
            vpPager.setCurrentItem(current_position);
            tvBackPosition.setVisibility(View.VISIBLE);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    tvBackPosition.setVisibility(View.GONE);
                }
            }, 2000);

        }
        refreshBottom();
        vpPager.addOnPageChangeListener(mOnPagerChangeListener);
    }

    /**
     * current_position + 1, kept for getPage, which compares it with the 10/20 limits.
     */
    private int next_position;


    /**
     * True while on the last page getPage allows; together with the other two flags it lets a drag
     * past that page trigger the login/buy check.
     */
    private boolean isLastPage = false;
    private boolean isDragPage = false;//是否滑动到屏幕边缘了。
    private boolean canJumpPage = true;//是否可以跳转到下一页

    /**
     * Pages past the allowed count are blocked both while dragging and after selection, and the
     * bottom strip follows the selected page.
     */
    private ViewPager.OnPageChangeListener mOnPagerChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Runs only while dragging on the last allowed page with no pixel offset, i.e. pulling
            // past the edge. canJumpPage drops to false so one drag calls judgeLoginOrBuy once,
            // and judgeLoginOrBuy sets it back.
            if (!isLastPage || !isDragPage || positionOffsetPixels != 0 || !canJumpPage) return;
            canJumpPage = false;
            judgeLoginOrBuy(position + 1);
        }

        @Override
        public void onPageSelected(int position) {
            current_position = position;
            isLastPage = current_position == getPage() - 1;//最后一页
            next_position = current_position + 1;
            // Re-posting the answer state lets the newly shown page match the current toggle.
            EventBus.getDefault().post(new ExamSeeEvent(is_showAnswer));
            // getPage here also resets the adapter's page count; a page beyond it snaps back to
            // current_position.
            if (next_position > getPage()) {
                vpPager.setCurrentItem(current_position);

            } else {
                refreshBottom();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager settles on the first or last question a toast is shown; otherwise, if
            // the current page is the last allowed one, the login/buy check runs with the limit as
            // position.
            isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING;
            if (state != ViewPager.SCROLL_STATE_IDLE) return;

            if (current_position - 1 < 0) {
                ToastUtils.showToast(NewExamActivity.this, "当前是第一题");
                return;
            } else if (current_position == mProject.getAllProjectSize() - 1 && mProject.getAllProjectSize() > 0) {
                ToastUtils.showToast(NewExamActivity.this, "当前是最后一题");
                return;
            }


            if (current_position + 1 == getPage()) {
                judgeLoginOrBuy(getPage());
            }

        }
    };

    /**
     * position is a zero-based question index: without login anything above 9 (the 11th question
     * on) opens login; without purchase anything above 19 opens ExperienceEndActivity. canJumpPage
     * is reset on both paths so the edge drag can fire again.
     */
    private void judgeLoginOrBuy(int position) {
        if (!isLogin && position > 9) {
            canJumpPage = true;
            ToastUtils.showToast(NewExamActivity.this, "登陆后,做更多题");
            startActivity(new Intent(NewExamActivity.this, LoginActivity.class));
            return;
        }
        canJumpPage = true;
        if (!isBuy && position > 19) {
            Intent intent = new Intent(NewExamActivity.this, ExperienceEndActivity.class);
            intent.putExtra("talroren_category_id", category_id);
            startActivity(intent);
        }
    }


    /**
     * Progress is saved each time the screen pauses, which also covers leaving for login or
     * purchase screens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        saveExamData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * With no threadMode given, EventBus delivers on the posting thread despite the method name.
     * After a payment the category list is fetched again so isBuy, and with it the 20-question
     * limit, is recomputed.
     */
    @Subscribe
    public void onEventMainThread(PayEvent event) {
        String userId = SPUtil.getUserId(this);
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(userId)) {
            params.put("user_id", userId);
        }
        NetUtils.postRequest(this, "https://api.exam-app.example/api/Pelrevex/get_category", params, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                SPUtil.putString(NewExamActivity.this, "cache_pelrevex_get_category", json);
                isBuyCourse(json);
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Skipped for wrong review and exams so those filtered or timed lists never replace saved
     * practice progress. Right/wrong counts go into a per-category map keyed by category and type,
     * the position into SPUtil, and the question list with answer state into ACache under
     * getTagStr.
     */
    private void saveExamData() {
        if (isWrong || type == 5) {
            return;
        }
        HashMap<String, Integer> asObject = (HashMap<String, Integer>) mCache.getAsObject(getExamRecordTagStr());
        if (asObject == null) {
            asObject = new HashMap<>();
            asObject.put(getWrongTagStr(), mProject.getWrongProgect());
            asObject.put(getRightTagStr(), mProject.getRightProgect());
        } else {
            asObject.put(getWrongTagStr(), mProject.getWrongProgect());
            asObject.put(getRightTagStr(), mProject.getRightProgect());
        }
        mCache.put(getExamRecordTagStr(), asObject);

        mCache.remove(getTagStr());
        SPUtil.putInt(this, getTagStr(), current_position);
        mCache.put(getTagStr(), (Serializable) mProject.mList);

    }

    /**
     * Key shared by the cached list and the saved position; category "3" with type "7" gives
     * "talroren_str_category3_7".
     */
    private String getTagStr() {
        return "talroren_str_category" + category_id + "_" + type_id;
    }

    /**
     * Keyed by category only, so one record map holds the right/wrong counts for every type in
     * that category.
     */
    private String getExamRecordTagStr() {
        return "talroren_exam_record" + category_id;
    }

    private String getRightTagStr() {
        return "talroren_exam_wright" + category_id + "_" + type_id;
    }

    private String getWrongTagStr() {
        return "talroren_exam_wrong" + category_id + "_" + type_id;
    }

    /**
     * Result flags are checked in order reExam, showWrongExam, reViewExam, so at most one action
     * runs even if several are true.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_EXAM_FINISH && resultCode == RESULT_OK && data != null) {
            boolean reExam = data.getBooleanExtra("reExam", false);
            boolean showWrongExam = data.getBooleanExtra("showWrongExam", false);
            boolean reViewExam = data.getBooleanExtra("reViewExam", false);
            if (reExam) {
                reExam();
            } else if (showWrongExam) {
                // Switching to wrong mode keeps only questions that are done and wrong from the
                // finished exam and rebuilds pager and strip at index 0 with the toolbar items set
                // non-active (false flag).
                isWrong = true;
                List<SubjectBean> wrongExam = new ArrayList<>();
                if (isWrong) {
                    for (SubjectBean subjectBean : mProject.mList) {
                        if (subjectBean.is_do() && subjectBean.is_wrong()) {
                            wrongExam.add(subjectBean);
                        }
                    }
                    mProject.clearAllProjects();
                    mProject.addProjects(wrongExam);
                    current_position = 0;
                    mPagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), mProject);
                    mPagerAdapter.setPageCount(mProject.getAllProjectSize());
                    vpPager.setAdapter(mPagerAdapter);
                    setBottomPanel();
                    mLoadingView.setVisibility(View.GONE);
                    setRightTv("交卷", R.mipmap.ic_submit_exam, false);
                    setRight2Tv(cuntDownTime, R.mipmap.ic_count_down, false);
                }
            } else if (reViewExam) {
                reViewExam();
            }
        }
    }

    /**
     * Toggles rather than forces answer visibility, then returns to the first question of the same
     * list.
     */
    private void reViewExam() {
        setRightTv("交卷", R.mipmap.ic_submit_exam, false);
        setRight2Tv(cuntDownTime, R.mipmap.ic_count_down, false);
        is_showAnswer = !is_showAnswer;
        EventBus.getDefault().post(new ExamSeeEvent(is_showAnswer));
        current_position = 0;
        vpPager.setCurrentItem(current_position);

    }

    /**
     * Clears done, wrong and selected state on every answered question while keeping order,
     * rebuilds the pager from index 0 and restarts the timer. isSubmit is cleared last so the new
     * attempt can be submitted.
     */
    private void reExam() {
        List<SubjectBean> projects = new ArrayList<>();
        for (SubjectBean subjectBean : mProject.mList) {
            if (subjectBean.is_do() || subjectBean.is_wrong()) {
                subjectBean.setIs_do(false);
                subjectBean.setIs_wrong(false);
                List<SubjectBean.OptionsBean> options = subjectBean.getOptions();
                for (SubjectBean.OptionsBean optionsBean : options) {
                    if (optionsBean.getIs_select()) {
                        optionsBean.setIs_select(false);
                    }
                }
            }
            projects.add(subjectBean);
        }
        mProject.clearAllProjects();
        mProject.addProjects(projects);
        mPagerAdapter = new ExamPagerAdapter(getSupportFragmentManager(), mProject);
        mPagerAdapter.setPageCount(mProject.getAllProjectSize());
        current_position = 0;
        vpPager.setAdapter(mPagerAdapter);
        setBottomPanel();
        mLoadingView.setVisibility(View.GONE);
        setRightTv("交卷", R.mipmap.ic_submit_exam, true);
        setRight2Tv(cuntDownTime, R.mipmap.ic_count_down, true);
        startCountDownTimer();
        isSubmit = false;
    }

    /**
     * Advances one question, clamping at the last index with a toast instead of moving past it.
     */
    public void nextPage() {
        if (mProject == null) return;
        current_position++;
        if (current_position > mProject.getAllProjectSize() - 1) {
            current_position = mProject.getAllProjectSize() - 1;
            ToastUtils.showToast(NewExamActivity.this, "当前是最后一题");
            return;
        }
        vpPager.setCurrentItem(current_position);
        refreshBottom();

    }

    /**
     * No-op until setBottomPanel has created the adapter. The counter label is one-based: index 4
     * of 50 shows "5/50".
     */
    public void refreshBottom() {
        if (circleAdapter != null) {
            circleAdapter.updateDataSet(mProject.mList);
            circleAdapter.notifyDataSetChanged();
            bottomLayoutManager.scrollToPosition(current_position);
            tvSelectProject.setText((current_position + 1) + "/" + mProject.getAllProjectSize());
        }
    }

    /**
     * The submit button id is bound but takes no action here; only the progress label opens the
     * picker dialog.
     */
    @OnClick({
            R.id.tv_selectProject,
            R.id.tv_submitExam
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submitExam:
                break;
            case R.id.tv_selectProject:
                showDialog();
                break;
        }
    }

    /**
     * The question picker dialog is created lazily and reused. It is shown before its content and
     * window are set up, then sized to display width at the bottom. The circle adapter is shared
     * with the bottom strip and re-attached each time, with right/wrong counts refreshed on every
     * show.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_progect, null);
            dialog.setCancelable(true);
            dialog.show();
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            rv_dialog = view.findViewById(R.id.rv);
            tv_right = view.findViewById(R.id.tv_right);
            tv_wrong = view.findViewById(R.id.tv_wrong);
            rv_dialog.setLayoutManager(new GridLayoutManager(this, 6));
        } else {
            dialog.show();
        }
        rv_dialog.setAdapter(circleAdapter);
        tv_right.setText(mProject.getRightProgect() + "题");
        tv_wrong.setText(mProject.getWrongProgect() + "题");
    }

    /**
     * The note dialog is built once and reused. Clearing FLAG_ALT_FOCUSABLE_IM lets the EditText
     * in this AlertDialog raise the soft keyboard. Later openings refill the text only when a note
     * exists; otherwise the field keeps whatever is left in it.
     */
    private void showWriteNoteDialog() {
        if (noteDialog == null) {
            noteDialog = new AlertDialog.Builder(this).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_write_note, null);
            noteDialog.setCancelable(true);
            noteDialog.show();
            noteDialog.setContentView(view);
            Window window = noteDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            loadingView = view.findViewById(R.id.loading_view);
            tvNoteLoading = loadingView.findViewById(R.id.tv_loading);
            tvNoteLoading.setText("正在提交中...");
            ivClose = view.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noteDialog.dismiss();
                    etNote.setText("");
                }
            });
            etNote = view.findViewById(R.id.et_note);
            if (mNote != null) {
                etNote.setText(mNote.getMark_content());
                etNote.setSelection(etNote.getText().length());
            }
            // Input is capped at 1000 characters; afterTextChanged toasts once the length reaches
            // that cap.
            etNote.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});//最大输入数1000
            etNote.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence text, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() >= 1000) {
                        ToastUtils.showToast(NewExamActivity.this, "最多只能输入1000字");
                    }
                }
            });
            tvSubmitNote = view.findViewById(R.id.btn_submit_note);
            tvSubmitNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitNote();
                }
            });
        } else {
            if (mNote != null) {
                etNote.setText(mNote.getMark_content());
                etNote.setSelection(etNote.getText().length());
            }
            noteDialog.show();

        }
    }

    /**
     * Empty or emoji-containing text is rejected before any request. A missing note or empty note
     * content sends add_mark with the current question id; otherwise edit_mark with the note's id.
     * Success with code 1 clears the field, hides the keyboard and dismisses the dialog.
     */
    private void submitNote() {
        String sNote = etNote.getText().toString();
        if (TextUtils.isEmpty(sNote)) {
            ToastUtils.showToast(NewExamActivity.this, "笔记内容不能为空！");
            return;
        }
        if (EmojUtils.containsEmoji(sNote)) {
            ToastUtils.showToast(NewExamActivity.this, "暂不支持表情！");
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        final String userId = SPUtil.getUserId(this);
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("mark_content", sNote);
        if (mNote == null || TextUtils.isEmpty(mNote.getMark_content())) {
            String testId = mProject.mList.get(current_position).getTest_pool_id();
            params.put("test_pool_id", testId);
            NetUtils.postRequest(this, "https://api.exam-app.example/api/UCenter/add_mark", params, null, new RequestCallback() {
                @Override
                public void onSuccess(String json, int id) {
                    loadingView.setVisibility(View.GONE);
                    CommonBean bean = JsonUtil.parseJsonToBean(json, CommonBean.class);
                    if (bean.getSuccess() == 1) {
                        ToastUtils.showToast(NewExamActivity.this, bean.getMsg());
                        etNote.setText("");
                        InputMethodUtils.hideSoftInput(etNote);
                        noteDialog.dismiss();
                    }
                }

                @Override
                public void onFailed(Call call, Exception e, int id) {
                    loadingView.setVisibility(View.GONE);
                }
            });
        } else {
            params.put("mark_id", mNote.getMark_id());
            NetUtils.postRequest(this, "https://api.exam-app.example/api/UCenter/edit_mark", params, null, new RequestCallback() {
                @Override
                public void onSuccess(String json, int id) {
                    loadingView.setVisibility(View.GONE);
                    CommonBean bean = JsonUtil.parseJsonToBean(json, CommonBean.class);
                    if (bean.getSuccess() == 1) {
                        ToastUtils.showToast(NewExamActivity.this, bean.getMsg());
                        etNote.setText("");
                        InputMethodUtils.hideSoftInput(etNote);
                        noteDialog.dismiss();
                    }
                }

                @Override
                public void onFailed(Call call, Exception e, int id) {
                    loadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Each call resets the adapter's page count and notifies it. Without login and next_position
     * above 9 the count is 10; logged in but not bought with next_position above 19 it is 20;
     * otherwise every question. For example a logged-in, unpaid user moving to index 20
     * (next_position 21) is limited to 20 pages.
     */
    private int getPage() {
        if (!isLogin && next_position > 9) {
            mPagerAdapter.setPageCount(10);
            mPagerAdapter.notifyDataSetChanged();
            return 10;
        } else if (!isBuy && next_position > 19) {
            mPagerAdapter.setPageCount(20);
            mPagerAdapter.notifyDataSetChanged();
            return 20;
        }
        mPagerAdapter.setPageCount(mProject.getAllProjectSize());
        mPagerAdapter.notifyDataSetChanged();
        return mProject.getAllProjectSize();
    }
}
