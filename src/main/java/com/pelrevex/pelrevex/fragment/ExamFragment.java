/*
 * Shows the options of one exam question, picked by the position passed in arguments, and records
 * the user's answer on the shared Project. initView builds the option adapter from that question
 * and wires its clicks: multi-select questions just toggle options, while any other type is graded
 * on click, marks the right option and, on a correct answer, asks the host NewExamActivity for the
 * next page two seconds later. changeProject pushes the question's current state into the adapter
 * after each change. The fragment listens on EventBus between onCreateView and onDestroyView for
 * the see flag, and offers a bottom dialog for posting a written answer analysis.
 */
package com.pelrevex.pelrevex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.activity.NewExamActivity;
import com.pelrevex.pelrevex.adapter.SelectAdapter;
import com.pelrevex.pelrevex.bean.CommonBean;
import com.pelrevex.pelrevex.bean.Project;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.event.ExamSeeEvent;
import com.pelrevex.pelrevex.utils.EmojUtils;
import com.pelrevex.pelrevex.utils.InputMethodUtils;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.MyContents;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExamFragment extends Fragment {

    @BindView(R.id.rv_option)
    RecyclerView rvOption;
    /**
     * Index of this fragment's question in the Project list; 0 when no argument was given.
     */
    private int current_position;
    private boolean see;
    private SelectAdapter selectAdapter;
    /**
     * Question source, set by setProject or, if still null when initView runs, the shared Project
     * instance.
     */
    private Project mProject;

    /**
     * The dialog and its views are created on first use in showWriteAnswerParseDialog and reused
     * afterwards.
     */
    private AlertDialog noteDialog;
    private ImageView ivClose;
    private EditText etNote;
    private TextView tvSubmitNote;
    private View loadingView;
    private TextView tvNoteLoading;

    /**
     * The position goes through arguments so that onCreate reads it again whenever the fragment is
     * created.
     */
    public static ExamFragment newInstance(int position) {
        ExamFragment fragment = new ExamFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("current_position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            current_position = getArguments().getInt("current_position", 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exam, container, false);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists; EventBus throws if the same subscriber is registered twice without that
        // unregister.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        rvOption.setLayoutManager(new LinearLayoutManager(getContext()));
        // 系统重建的页面没有经过 setProject，用共享的题目
        if (mProject == null) mProject = Project.getIntance();
        // With no questions loaded the adapter gets null options, and changeProject below then
        // leaves it unchanged.
        if (mProject != null) {
            if (!mProject.mList.isEmpty()) {
                selectAdapter = new SelectAdapter(getContext(), mProject.getProject(current_position).getOptions());
            } else {
                selectAdapter = new SelectAdapter(getContext(), null);
            }
        }
        rvOption.setAdapter(selectAdapter);
        selectAdapter.notifyDataSetChanged();
        changeProject();

        // Each click writes straight into the Project's question objects, so the answer state is
        // kept in the Project rather than in this fragment.
        selectAdapter.setOnItemClickListener(new SelectAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Multi-select questions only toggle the tapped option and are not graded here.
                if (TextUtils.equals(mProject.getProject(current_position).getType(), "多选题")) {
                    if (mProject.getProject(current_position).getOptions().get(position).getIs_select()) {
                        mProject.getProject(current_position).getOptions().get(position).setIs_select(false);
                    } else {
                        mProject.getProject(current_position).getOptions().get(position).setIs_select(true);
                    }
                    changeProject();
                    // 多选题结束。
                } else {
                    // Any other type is graded at once: the tapped option is selected and the
                    // question is marked done.
                    mProject.getProject(current_position).getOptions().get(position).setIs_select(true);
                    mProject.getProject(current_position).setIs_do(true);

                    // 获取数字对应答案
                    for (int i = 0; i < MyContents.ANSWER.length; i++) {
                        if (MyContents.ANSWER[i].equals(mProject.getProject(current_position).getAnswer())) {
                            mProject.getProject(current_position).getOptions().get(i + 1).setRight(true);
                        }
                    }
                    // The tapped position uses the same offset: tapping position 3 compares
                    // ANSWER[2] with the question's answer.
                    if (MyContents.ANSWER[position - 1].equals(mProject.getProject(current_position).getAnswer())) {
                        mProject.getProject(current_position).setIs_wrong(false);
                        changeProject();
                        ToastUtils.showToast(getContext(), "回答正确");
                        // The 2000 ms delay leaves the graded state on screen before nextPage asks
                        // the activity to advance.
                        rvOption.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                nextPage();//自动跳转下一页。
                            }
                        }, 2000);
                    } else {//不正确
                        // A wrong answer stays on this page with is_wrong set and no automatic
                        // advance.
                        mProject.getProject(current_position).setIs_wrong(true);
                        changeProject();
                    }
                }
                ((NewExamActivity) getActivity()).refreshBottom();
            }

            @Override
            public void addAnswerParse(int position) {
                // The option position is not used; the dialog always refers to the current
                // question.
                showWriteAnswerParseDialog();
            }
        });

    }

    /**
     * 改变样式。
     */
    public void changeProject() {
        // Passes the question's options, done and wrong flags, type, answer, index and the Project
        // to the adapter; does nothing when no questions are loaded.
        if (mProject != null) {
            if (!mProject.mList.isEmpty()) {
                selectAdapter.setNewData(
                        mProject.getProject(current_position).getOptions(),
                        mProject.getProject(current_position).is_do(),
                        mProject.getProject(current_position).is_wrong(),
                        mProject.getProject(current_position).getType(),
                        mProject.getProject(current_position).getAnswer(),
                        current_position, mProject);
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Subscribe
    public void seeAnswer(ExamSeeEvent event) {
        // The flag is kept and the adapter is re-rendered with the current question state.
        see = event.isSee();
        selectAdapter.setSee(see);
        changeProject();
    }


    /**
     * Reaches the adapter only if called before initView runs; a later call still changes which
     * Project the clicks and changeProject write to.
     */
    public void setProject(Project project) {
        mProject = project;
    }

    private void nextPage() {
        // Guards the call posted two seconds earlier, which may fire after the fragment has been
        // detached.
        if (!isAdded()) return;
        if (getActivity() != null)
            ((NewExamActivity) getActivity()).nextPage();
    }

    private void showWriteAnswerParseDialog() {
        // Built only once; later calls just show the same dialog again, together with any text
        // still in it.
        if (noteDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            noteDialog = builder.create();
            View root = LayoutInflater.from(getContext()).inflate(R.layout.dialog_write_answer_parse, null);
            noteDialog.setCancelable(true);
            // show() comes before setContentView and the window settings, so they are applied to
            // the dialog's created window.
            noteDialog.show();
            noteDialog.setContentView(root);
            Window window = noteDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            // Clearing this flag lets the EditText inside an AlertDialog bring up the soft
            // keyboard.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager m = window.getWindowManager();
            Display d = m.getDefaultDisplay();
            WindowManager.LayoutParams p = window.getAttributes();
            // Setting the width to the display width makes the bottom-aligned dialog span the
            // screen.
            p.width = d.getWidth();
            window.setAttributes(p);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            loadingView = root.findViewById(R.id.loading_view);
            tvNoteLoading = loadingView.findViewById(R.id.tv_loading);
            tvNoteLoading.setText("正在提交中...");
            ivClose = root.findViewById(R.id.iv_close);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing discards the typed text as well as hiding the dialog.
                    noteDialog.dismiss();
                    etNote.setText("");
                }
            });
            etNote = root.findViewById(R.id.et_note);
            // The length filter stops input at 1000 characters, and the watcher shows a toast once
            // that limit is reached.
            etNote.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
            etNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable.toString().length() >= 1000) {
                        ToastUtils.showToast(getContext(), "最多只能输入1000字");
                    }
                }
            });

            tvSubmitNote = root.findViewById(R.id.btn_submit_note);
            tvSubmitNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitAnswerParse();
                }
            });
        } else {
            noteDialog.show();
        }
    }

    private void submitAnswerParse() {
        String content = etNote.getText().toString();
        // Empty text and text containing emoji are rejected locally with a toast, before any
        // request is sent.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getContext(), "试题解析内容不能为空！");
            return;
        }
        if (EmojUtils.containsEmoji(content)) {
            ToastUtils.showToast(getContext(), "暂不支持表情！");
            return;
        }
        // The loading view stays visible until either callback hides it.
        loadingView.setVisibility(View.VISIBLE);
        String userId = SPUtil.getUserId(getContext());
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("analysis_content", content);
        // The question id is taken from the same position this fragment shows.
        params.put("test_pool_id", mProject.mList.get(current_position).getTest_pool_id());

        NetUtils.postRequest(getContext(), "https://app.example/api/UCenter/add_analysis", params, null, new RequestCallback() {
            @Override
            public void onSuccess(String response, int id) {
                loadingView.setVisibility(View.GONE);

                CommonBean bean = JsonUtil.parseJsonToBean(response, CommonBean.class);
                // Only success code 1 clears the text, hides the keyboard and closes the dialog;
                // any other code shows the server message and keeps the text for editing.
                if(bean.getSuccess() == 1){
                    ToastUtils.showToast(getContext(),"提交成功等待后台人员审核中");
                    etNote.setText("");
                    InputMethodUtils.hideSoftInput(etNote);
                    noteDialog.dismiss();
                } else {
                    ToastUtils.showToast(getContext(), bean.getMsg());
                }

            }

            @Override
            public void onFailed(Call call, Exception e, int id) {
                // On network failure only the loading view is hidden; the dialog stays open with
                // its text.
                loadingView.setVisibility(View.GONE);
            }
        });
    }
}
