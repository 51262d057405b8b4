/*
 * Runs one question-practice or timed-exam session. It loads a question list from a local ACache
 * entry or, when that is empty, from a network endpoint whose response is DES3-decoded before JSON
 * parsing, then shows one question at a time. The object returned by Project.getIntance holds the
 * questions and their selected/done/wrong flags. Swipes, the bottom circle strip, the picker
 * dialog and auto-advance all set current_position and then call changeProject, which redraws the
 * screen. Access past the first questions depends on login and purchase state, and purchase state
 * is refreshed after a PayEvent. In exam mode a one-hour countdown runs and submission opens the
 * results screen; in practice mode progress is cached when the activity is destroyed.
 */
package com.pelrevex.pelrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arkui.fz_tools.ui.BaseActivity;
import com.arkui.fz_tools.utils.StrUtil;
import com.github.ybq.android.spinkit.style.Circle;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.adapter.CircleAdapter;
import com.pelrevex.pelrevex.adapter.SelectAdapter;
import com.pelrevex.pelrevex.bean.CourseExamBean;
import com.pelrevex.pelrevex.bean.ExamListBean;
import com.pelrevex.pelrevex.bean.PelreVexTypeBean;
import com.pelrevex.pelrevex.bean.Project;
import com.pelrevex.pelrevex.bean.SubjectBean;
import com.pelrevex.pelrevex.bean.SubjectTypeBean;
import com.pelrevex.pelrevex.callback.MyItemClickListener;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.customerview.MyRecyclerView;
import com.pelrevex.pelrevex.event.PayEvent;
import com.pelrevex.pelrevex.utils.ACache;
import com.pelrevex.pelrevex.utils.DES3;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.MyContents;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.NumUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.StringUtils;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The int extra "talroren_type" picks the mode: 5 is the timed exam with a submit button, any
 * other value is practice with an answer toggle. isWrong narrows cached questions to those
 * answered wrongly.
 */
public class ExamActivity extends BaseActivity {

    @BindView(R.id.tv_subjectTitle)
    TextView tvSubjectTitle;
    @BindView(R.id.tv_subjectAnswer)
    TextView tvSubjectAnswer;
    @BindView(R.id.tv_selectProject)
    TextView tvSelectProject;
    @BindView(R.id.rv_select)
    RecyclerView rvSelect;
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    @BindView(R.id.rv_select2)
    MyRecyclerView rvSelect2;
    @BindView(R.id.view_answer)
    View mAnswerView;
    @BindView(R.id.tv_tab)
    TextView tvTab;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.tv_answer_parse)
    TextView mTvAnswerParse;

    private SelectAdapter selectAdapter;
    private CircleAdapter circleAdapter;
    /**
     * Index into mProject of the question on screen; it is kept within 0..size-1 by lastPage and
     * nextPage, but changeProject may be refused for it by judgeLoginOrBuy.
     */
    private int current_position = 0;
    /**
     * Index shown by the previous redraw, compared with current_position only to pick the bottom
     * strip's scroll direction.
     */
    private int last_position = 0;
    private Project mProject;
    /**
     * Practice-mode answer panel toggle state; it flips after each right-button click, so the
     * first click shows the panel.
     */
    private boolean is_showAnswer = false;
    /**
     * Written only by isBuyCourse; until the category list has been parsed it stays false, so
     * positions above 19 are blocked.
     */
    private boolean isBuy = false;
    /**
     * Read once in setRootView and not changed anywhere else in this class.
     */
    private boolean isLogin = false;
    private AlertDialog dialog;
    private RecyclerView rv_dialog;
    private TextView tv_right, tv_wrong;
    private String exam_type_id;
    private ACache mCache;
    /**
     * Both feed getTagStr's cache key and the question request; when the subject-type bean is
     * passed they come from it instead of the intent extra.
     */
    private String type_id, category_id;
    private int type;
    private CourseExamBean mCourseExam;
    private ExamListBean.ListBean examListBeanList;
    private GestureDetector mGestureDetector;

    // 考试相关的
    private String cuntDownTime = "60:00";
    private SubjectTypeBean.ListBean bean;
    private String EXAM_IS_BUY;
    /**
     * True when reviewing only questions that were already answered and marked wrong.
     */
    private boolean isWrong;
    // 考试相关的

    private ProgressBar mProgressBar;
    /**
     * Created only in exam mode, once questions arrive; it is cancelled on submission and in
     * onDestroy.
     */
    private CountDownTimer timer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subscribes to PayEvent so purchase state can be refreshed; the matching unregister is in
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_exam);
        ButterKnife.bind(this);
        setTitle("考试题");
        setRightIcon(R.mipmap.eye_nosee);
        // The spinner stays visible until question data is shown or a request fails.
        mLoadingView.setVisibility(View.VISIBLE);
        mProgressBar = mLoadingView.findViewById(R.id.spin_kit);
        Circle circle = new Circle();
        mProgressBar.setIndeterminateDrawable(circle);
        bean = (SubjectTypeBean.ListBean) getIntent().getSerializableExtra("subjecttypebean");
        category_id = getIntent().getStringExtra("talroren_category_id");
        exam_type_id = getIntent().getStringExtra("exam_type_id");
        EXAM_IS_BUY = getIntent().getStringExtra(EXAM_IS_BUY);
        type = getIntent().getIntExtra("talroren_type", MyContents.EXAMTYPES[2]);

        // Exam mode replaces the eye toggle with a submit button plus countdown label, hides the
        // answer panel and reads the course exam info that submitExam forwards.
        if (type == 5) {
            setRightTv("交卷", R.mipmap.ic_submit_exam, true);
            setRight2Tv(cuntDownTime, R.mipmap.ic_count_down,true);
            mAnswerView.setVisibility(View.GONE);
            mCourseExam = getIntent().getParcelableExtra("examInfo");
        }
        isWrong = getIntent().getBooleanExtra("isWrong", false);
        // The bean's category id is stringified with + "", so an int or a String both end up as
        // text here.
        if (bean != null) {
            category_id = bean.getCategory_id() + "";
            type_id = bean.getType_id();
        }

        isLogin = SPUtil.getBoolean(this, "login_state", false);
        mProject = Project.getIntance();
        initGestureDetector();
        // A cached category response from an earlier run is reused; only when none exists is it
        // fetched, and the result is cached for next time.
        String cachePelreVexGetCategory = SPUtil.getString(this, "cache_pelrevex_get_category", "");
        if( TextUtils.isEmpty(cachePelreVexGetCategory) ){
            HashMap<String, String> params = new HashMap<>();
            String uid = SPUtil.getUserId(this);
            // user_id is only sent when a user id is stored, so a logged-out user requests the
            // list without it.
            if( !TextUtils.isEmpty(uid) ){
                params.put("user_id", uid);
            }
            NetUtils.postRequest(this, "https://api.quizapp.example/api/Pelrevex/get_category", params, null, new RequestCallback() {
                @Override
                public void onSuccess(String response, int id) {
                    SPUtil.putString(ExamActivity.this, "cache_pelrevex_get_category", response);
                    isBuyCourse(response);
                }
                @Override
                public void onFailed(Call call, Exception e, int id) {

                }
            });
        }else {
            isBuyCourse(cachePelreVexGetCategory);
        }

    }
    @Override
    public void initView(Bundle savedInstanceState) {
        tvTab.setVisibility(View.GONE);
    }

    /**
     * Scans the category list for the entry whose category_id equals this activity's; a VIP flag
     * of "1" counts as bought, otherwise a non-empty order_id does. If no entry matches, isBuy
     * keeps its previous value, and if several match the last one wins. A non-success response
     * only shows the server message or the generic error string.
     */
    private void isBuyCourse(String response) {
        PelreVexTypeBean bean = JsonUtil.parseJsonToBean(response, PelreVexTypeBean.class);
        if (bean.getSuccess() == 1) {
            for (int i = 0; i < bean.getList().size(); i++) {
                if (TextUtils.equals(bean.getList().get(i).getCategory_id(), category_id)) {
                    if (TextUtils.equals(bean.getList().get(i).getIs_vip(), "1")) {
                        isBuy = true;
                    } else {
                        if (TextUtils.isEmpty(bean.getList().get(i).getOrder_id())) {
                            isBuy = false;
                        } else {
                            isBuy = true;
                        }
                    }
                }
            }
        } else {
            String msg = bean.getMsg();
            msg = StringUtils.isEmpty(msg) ? getResources().getString(R.string.error_response) : msg;
            ToastUtils.showToast(this, msg);
        }
    }

    @Override
    protected void onRightClick() {
        // In exam mode the button hides itself and submits; otherwise it toggles the answer panel
        // and swaps the eye icon before flipping is_showAnswer.
        if (type == 5) {
            mIv_Right.setVisibility(View.GONE);
            submitExam();
        } else {
            mIv_Right.setVisibility(View.VISIBLE);
            mAnswerView.setVisibility(is_showAnswer ? View.GONE : View.VISIBLE);
            mIv_Right.setImageResource(is_showAnswer ? R.mipmap.eye_nosee : R.mipmap.eye_see);
            is_showAnswer = !is_showAnswer;
        }
    }
    boolean isSubmit = false;
    /**
     * Can be reached from the submit button and from the timer's onFinish; the isSubmit flag makes
     * only the first call record a score and open the results screen.
     */
    private void submitExam() {
        if( isSubmit ) return;
        if (type == 5) {
            // Keeps a running integer average of exam scores. Example: 2 earlier exams averaging
            // 70 and a new score of 85 give all_score 70*2+85 = 225, stored as 225/3 = 75; the
            // division truncates, so 226 would also give 75.
            int exam_count = SPUtil.getInt(this, "exam_count", 0);
            int averange = SPUtil.getInt(this, "exam_averange_score", 0);
            if (exam_count == 0) {
                SPUtil.putInt(this, "exam_count", 1);
                SPUtil.putInt(this, "exam_averange_score", mProject.getRightProgect());
            } else {
                int all_score = (averange * exam_count) + mProject.getRightProgect();
                SPUtil.putInt(this, "exam_count", exam_count + 1);
                SPUtil.putInt(this, "exam_averange_score", all_score / (exam_count + 1));
            }
        }
        // Stopping the timer here prevents a later onFinish from calling back in; the label is
        // frozen at zero.
        if (timer != null) {
            timer.cancel();
            cuntDownTime = "00:00";
            setRight2Tv(cuntDownTime, R.mipmap.ic_count_down,true);
        }
        isSubmit = true;
        int testScore = mProject.getRightProgect();
        // Paired with exam_start_time written in startCountDownTimer, giving the stored duration
        // of the attempt.
        SPUtil.putString(this, "exam_end_time", System.currentTimeMillis() + "");
        startActivityForResult(new Intent(this, ExamFinishInfoActivity.class)
                    .putExtra("talroren_category_id", category_id)
                    .putExtra("talroren_type", MyContents.EXAMTYPES[3])
                    .putExtra("examInfo", mCourseExam)
                    .putExtra("testScore", testScore), REQUEST_CODE_EXAM_FINISH);
    }
    /**
     * Request code that identifies the results screen's reply in onActivityResult.
     */
    private static final int REQUEST_CODE_EXAM_FINISH = 35192;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if( requestCode == REQUEST_CODE_EXAM_FINISH && resultCode == RESULT_OK && data != null ){
            boolean reExam = data.getBooleanExtra("reExam", false);
            boolean showWrongExam = data.getBooleanExtra("showWrongExam", false);
            // When the results screen asks to retake or to review wrong answers, its reply intent
            // is passed unchanged to this activity's caller and this screen closes, leaving the
            // caller to start the next session.
            if( reExam || showWrongExam ){
                setResult(RESULT_OK, data);
                this.finish();
            }
        }
    }

    @Override
    public void initView() {
        // Builds both question lists empty; the bottom strip is horizontal and shares
        // circleAdapter with the picker dialog's grid.
        mAnswerView.setVisibility(View.GONE);
        tvOk.setVisibility(View.GONE);
        rvBottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvBottom.setAdapter(circleAdapter = new CircleAdapter(this, null));
        circleAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                current_position = position;
                changeProject();
            }
        });
        rvSelect2.setLayoutManager(new LinearLayoutManager(this));
        rvSelect2.setAdapter(selectAdapter = new SelectAdapter(this, null));
        selectAdapter.setOnItemClickListener(new SelectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Multiple-choice options only toggle their selection and redraw; grading waits
                // for the tvOk button.
                if (TextUtils.equals(mProject.getProject(current_position).getType(), "多选题")) {
                    if( mProject.getProject(current_position).getOptions().get(position).getIs_select() ){
                        mProject.getProject(current_position).getOptions().get(position).setIs_select(false);
                    }else {
                        mProject.getProject(current_position).getOptions().get(position).setIs_select(true);
                    }
                    changeProject();
                } else {
                    // Single choice is graded on the first tap: the tapped option is marked
                    // selected, the question done, and the option whose ANSWER entry equals the
                    // stored answer is flagged right, since option index i corresponds to
                    // MyContents.ANSWER[i].
                    mProject.getProject(current_position).getOptions().get(position).setIs_select(true);
                    mProject.getProject(current_position).setIs_do(true);
                    for (int i = 0; i < MyContents.ANSWER.length; i++) {
                        if( MyContents.ANSWER[i].equals(mProject.getProject(current_position).getAnswer()) ){
                            mProject.getProject(current_position).getOptions().get(i).setRight(true);
                        }
                    }
                    if (MyContents.ANSWER[position].equals(mProject.getProject(current_position).getAnswer())) {
                        mProject.getProject(current_position).setIs_wrong(false);
                        changeProject();
                        ToastUtils.showToast(ExamActivity.this, "回答正确");
                        // A correct answer advances after 2000 ms, leaving time for the highlight
                        // and toast; a wrong one stays and opens the answer panel.
                        rvSelect.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nextPage();
                            }
                        }, 2000);
                    } else {
                        mProject.getProject(current_position).setIs_wrong(true);
                        mAnswerView.setVisibility(View.VISIBLE);
                        changeProject();
                    }
                }
            }

            @Override
            public void addAnswerParse(int position) {

            }
        });
        // Horizontal slides on the option list page forward or back like the activity-level fling
        // gesture.
        rvSelect2.setSetSlideListener(new MyRecyclerView.setSlideListener() {
            @Override
            public void onLeftSlide() {
                nextPage();
            }

            @Override
            public void onRifhtSlide() {
                lastPage();
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the user's answer by appending ANSWER[i] for each selected option in
                // index order, then compares it exactly with the trimmed stored answer. Example:
                // options 0 and 2 selected give ANSWER[0]+ANSWER[2], which must match the stored
                // string character for character, so the stored answer must list letters in the
                // same order.
                String trueAnswer = mProject.getProject(current_position).getAnswer().trim();
                String myAnswer = "";
                for (int i = 0; i < mProject.getProject(current_position).getOptions().size(); i++) {
                    if (mProject.getProject(current_position).getOptions().get(i).getIs_select()) {
                        myAnswer = myAnswer + MyContents.ANSWER[i];
                    }
                }
                if (TextUtils.equals(trueAnswer, myAnswer)) {
                    mProject.getProject(current_position).setIs_wrong(false);
                } else {
                    mProject.getProject(current_position).setIs_wrong(true);
                }
                mProject.getProject(current_position).setIs_do(true);
                mAnswerView.setVisibility(View.VISIBLE);
                tvOk.setVisibility(View.GONE);

                // Redraws options with the new done/wrong state; this path repeats changeProject's
                // redraw without the login or purchase check.
                selectAdapter.setNewData(mProject.getProject(current_position).getOptions(),
                        mProject.getProject(current_position).is_do(), mProject.getProject(current_position).is_wrong(),
                        mProject.getProject(current_position).getType(), mProject.getProject(current_position).getAnswer(),
                        current_position, mProject);
                if (circleAdapter != null) {
                    circleAdapter.notifyDataSetChanged();
                    // Moving forward scrolls the strip one past the current circle and moving back
                    // one before it, so the neighbouring question stays visible.
                    if (current_position > last_position) {
                        if (current_position < mProject.getAllProjectSize()) {
                            rvBottom.scrollToPosition(current_position + 1);
                        }
                    } else {
                        if (current_position > 0) {
                            rvBottom.scrollToPosition(current_position - 1);
                        }
                    }
                }
                last_position = current_position;
            }
        });
        tvSelectProject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
    }

    /**
     * The dialog is built once and reused. show() runs before setContentView so the custom layout
     * replaces the AlertDialog's own content, and the window is pinned to the bottom at full
     * display width with a transparent background.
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
            WindowManager.LayoutParams p = window.getAttributes();
            p.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(p);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            rv_dialog = view.findViewById(R.id.rv);
            tv_right = view.findViewById(R.id.tv_right);
            tv_wrong = view.findViewById(R.id.tv_wrong);
            rv_dialog.setLayoutManager(new GridLayoutManager(this, 6));
        } else {
            dialog.show();
        }
        // Reattaching circleAdapter to the 6-column grid on each opening shows the same circles as
        // the bottom strip; tapping one navigates through the same click listener.
        rv_dialog.setAdapter(circleAdapter);
        // Right and wrong totals are recomputed on every opening, so they reflect answers given
        // since the last one.
        tv_right.setText(mProject.getRightProgect() + "题");
        tv_wrong.setText(mProject.getWrongProgect() + "题");
    }

    @Override
    public void initData() {
        // The cache key depends on category_id and type_id, so each category/type pair keeps its
        // own saved question list.
        mCache = ACache.get(this);
        List<SubjectBean> mList = (List<SubjectBean>) mCache.getAsObject(getTagStr());

        //直接取缓存
        if (mList != null && mList.size() > 0) {
            if (mProject == null) {
                mProject = Project.getIntance();
            }
            mProject.clearAllProjects();
            // Review mode keeps only cached questions that were both answered and marked wrong; it
            // can end up empty, in which case nothing is drawn.
            if( isWrong ){
                for( SubjectBean bean : mList ){
                    if( bean.is_do() && bean.is_wrong() ){
                        mProject.addProject(bean);
                    }
                }
            }else {
                mProject.addProjects(mList);
            }

            if (mProject.mList.size() > 0) {
                changeProject();
            }

            // Guards against circleAdapter not existing yet and wires the same navigation listener
            // that initView installs.
            if (circleAdapter == null) {
                rvBottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvBottom.setAdapter(circleAdapter = new CircleAdapter(this, null));
                circleAdapter.setOnItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        current_position = position;
                        changeProject();
                    }
                });
            }
            circleAdapter.updateDataSet(mProject.mList);
            mLoadingView.setVisibility(View.GONE);
        } else {//没有数据
            // With nothing cached, review mode has no questions to show and stops after a toast
            // without making a request.
            if( isWrong ){
                ToastUtils.showToast(this, "暂无错题");
                return ;
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", SPUtil.getUserId(this));
            // Exam mode requests by category and type only; practice mode also narrows by type_id.
            if(type != 5){
                params.put("type_id", type_id + "");
            }
            params.put("category_id", category_id + "");
            params.put("type", type + "");

            NetUtils.postRequest(this, "https://api.quizapp.example/api/Pelrevex/test_pool_pelrevex", params, null, new RequestCallback() {
                @Override
                public void onSuccess(String response, int id) {
                    try {
                        // The response body is DES3-decoded before JSON parsing; a decoding or
                        // parsing exception lands in the catch, which hides the spinner and shows
                        // nothing else.
                        ExamListBean examListBean = JsonUtil.parseJsonToBean(DES3.decode(response), ExamListBean.class);
                        mLoadingView.setVisibility(View.GONE);
                        if (examListBean.getSuccess() == 1) {
                            examListBeanList = examListBean.getList();
                            mProject.clearAllProjects();
                            mProject.addProjects(examListBeanList.getTest_list());
                            changeProject();
                            circleAdapter.updateDataSet(examListBeanList.getTest_list());
                            // The countdown starts only after the questions are on screen, so
                            // loading time is not counted.
                            startCountDownTimer();
                        } else {
                            String msg = examListBean.getMsg();
                            msg = StringUtils.isEmpty(msg) ? getResources().getString(R.string.error_response) : msg;
                            ToastUtils.showToast(ExamActivity.this, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        mLoadingView.setVisibility(View.GONE);
                    }
                }
                @Override
                public void onFailed(Call call, Exception e, int id) {
                    mLoadingView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * The start timestamp is saved in every mode, but the timer only runs in exam mode: 3,600,000
     * ms with a tick each 1000 ms that updates the title label.
     */
    private void startCountDownTimer() {
        SPUtil.putString(this, "exam_start_time", System.currentTimeMillis() + "");
        if ( type != 5) return;
        timer = new CountDownTimer(60 * 60 * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                String format = NumUtils.formatTime(millisUntilFinished);
                setRight2Tv(format,R.mipmap.ic_count_down,true);
                // The warning shows on a tick whose remaining whole seconds equal 300, i.e. five
                // minutes left.
                if (millisUntilFinished / 1000 == 300L) {
                    ToastUtils.showToast(ExamActivity.this, "还有五分钟就要结束考试了！！！");
                }
            }

            public void onFinish() {
                submitExam();
            }
        };
        timer.start();

    }

    /**
     * Moving before the first question resets the index to 0 and toasts instead of redrawing.
     */
    private void lastPage() {
        --current_position;
        if (current_position < 0) {
            current_position = 0;
            ToastUtils.showToast(this, "当前是第一题");
            return;
        }
        changeProject();
    }

    /**
     * Moving past the last question clamps the index to size-1 and toasts instead of redrawing.
     */
    private void nextPage() {
        ++current_position;
        if (current_position > (mProject.getAllProjectSize() - 1)) {
            current_position = mProject.getAllProjectSize() - 1;
            ToastUtils.showToast(this, "当前是最后一题");
            return;
        }
        changeProject();
    }

    private void changeProject() {
        //判断是否登录了
        if (judgeLoginOrBuy()) return;
        mTvAnswerParse.setText("");

        tvSubjectTitle.setText((current_position + 1) + "、" + mProject.getProject(current_position).getTitle());
        selectAdapter.setNewData(mProject.getProject(current_position).getOptions(),
                mProject.getProject(current_position).is_do(), mProject.getProject(current_position).is_wrong(),
                mProject.getProject(current_position).getType(), mProject.getProject(current_position).getAnswer(),
                current_position, mProject);
        // Multiple choice shows the confirm button until answered and the answer panel afterwards;
        // single choice shows the panel only after a wrong answer.
        if (TextUtils.equals(mProject.getProject(current_position).getType(), "多选题")) {
            if (mProject.getProject(current_position).is_do()) {
                tvOk.setVisibility(View.GONE);
                mAnswerView.setVisibility(View.VISIBLE);
            } else {
                tvOk.setVisibility(View.VISIBLE);
                mAnswerView.setVisibility(View.GONE);
            }
            tvSelectProject.setText((current_position + 1) + "/" + mProject.getAllProjectSize());
            tvSubjectAnswer.setText("正确答案: " + mProject.getProject(current_position).getAnswer());
            if (!StrUtil.isEmpty(mProject.getProject(current_position).getExplain())) {
                mTvAnswerParse.setText("试题解析：" + mProject.getProject(current_position).getExplain());
            }
            tvTab.setVisibility(View.VISIBLE);
            tvTab.setText(getResources().getString(R.string.multiple_choice));
        } else {
            tvTab.setText(getResources().getString(R.string.single_choice));
            tvOk.setVisibility(View.GONE);
            tvSelectProject.setText((current_position + 1) + "/" + mProject.getAllProjectSize());
            tvSubjectAnswer.setText("正确答案: " + mProject.getProject(current_position).getAnswer());

            if (!StrUtil.isEmpty(mProject.getProject(current_position).getExplain())) {
                mTvAnswerParse.setText("试题解析：" + mProject.getProject(current_position).getExplain());
            }

            if (mProject.getProject(current_position).is_do() && mProject.getProject(current_position).is_wrong()) {
                mAnswerView.setVisibility(View.VISIBLE);
            } else {
                mAnswerView.setVisibility(View.GONE);
            }
        }
        // The strip is redrawn so the current and answered circles update, then scrolled by the
        // same direction rule used after confirming a multiple-choice answer.
        if (circleAdapter != null) {
            circleAdapter.notifyDataSetChanged();
            if (current_position > last_position) {
                if (current_position < mProject.getAllProjectSize()) {
                    rvBottom.scrollToPosition(current_position + 1);
                }
            } else {
                if (current_position > 0) {
                    rvBottom.scrollToPosition(current_position - 1);
                }
            }
        }
        last_position = current_position;
    }

    /**
     * The login check runs first: without login only positions 0-9 (questions 1-10) open, and
     * without purchase only positions 0-19 (questions 1-20). A refusal toasts, then opens the
     * login or purchase screen after 1000 ms and returns true.
     */
    private boolean judgeLoginOrBuy() {
        if (!isLogin && current_position > 9) {
            ToastUtils.showToast(this, "登陆后,做全部题");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(ExamActivity.this, LoginActivity.class));
                }
            }, 1000);
            return true;
        }
        if (!isBuy && (current_position > 19)) {
            ToastUtils.showToast(this, "付费后,做全部题");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(ExamActivity.this, BuyCourseActivity.class);
                    intent.putExtra("talroren_category_id", category_id);
                    startActivity(intent);
                }
            }, 1000);
            return true;
        }
        return false;
    }

    /**
     * After a payment the category list is fetched again and re-cached, so isBuy is updated before
     * the next navigation.
     */
    @Subscribe
    public void onEventMainThread(PayEvent event) {
        String cUid = SPUtil.getUserId(this);
        HashMap<String, String> params = new HashMap<>();
        if( !TextUtils.isEmpty(cUid) ){
            params.put("user_id", cUid);
        }
        NetUtils.postRequest(this, "https://api.quizapp.example/api/Pelrevex/get_category", params, null, new RequestCallback() {
            @Override
            public void onSuccess(String response, int id) {
                SPUtil.putString(ExamActivity.this, "cache_pelrevex_get_category", response);
                isBuyCourse(response);
            }
            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    private void initGestureDetector() {
        mGestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings that drift more than 100 px vertically or move slower than 150 px/s
                // horizontally are consumed without paging. A leftward move of over 100 px pages
                // forward and a rightward one pages back.
                if (Math.abs(e1.getRawY() - e2.getRawY()) > 100) {   //当手指滑动的坐标大于100时就不执行动作
                    return true;
                }
                if (Math.abs(velocityX) < 150) {   //当手指滑动的速度小于150时就不执行动作
                    return true;
                }
                //当手指运动大于设定的坐标||获取点击当前的点击事件，并判断手势运动的方向只所以判断是因为屏蔽斜方向。
                if ((e1.getRawX() - e2.getRawX()) > 100) { //向左滑动
                    nextPage();
                    return true;
                }
                if ((e2.getRawX() - e1.getRawX()) > 100) {  //向右滑动
                    lastPage();
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly; progress saving still happens in onDestroy.
        finish();
    }

    @SuppressWarnings("unchecked")
    private void saveExamData() {
        // Exam sessions and wrong-question reviews are never saved, so only full practice lists
        // overwrite the cached list and the category counts.
        if (isWrong || type == 5) {
            return;
        }
        mCache.remove(getTagStr());
        mCache.put(getTagStr(), (Serializable) mProject.mList);
        mCache.remove("category_exam_count");
        mCache.remove("category_exam_right_count");
        mCache.remove("category_exam_wrong_count");
        mCache.put("category_exam_count", mProject.mList.size());
        mCache.put("category_exam_right_count", mProject.getRightProgect());
        mCache.put("category_exam_wrong_count", mProject.getWrongProgect());
    }

    private String getTagStr() {
        // Example: category "3" and type_id "7" give "talroren_str_category3_7"; a null type_id
        // becomes the text "null" in the key.
        return "talroren_str_category" + category_id + "_" + type_id;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
        // Saving here stores the answered state, so a later initData for the same key resumes from
        // the cache instead of refetching.
        saveExamData();
        EventBus.getDefault().unregister(this);
    }
}
