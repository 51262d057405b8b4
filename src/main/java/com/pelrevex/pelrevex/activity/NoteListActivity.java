/*
 * Shows the user's notes one per page in a ViewPager, with a strip of numbered circles below it
 * and a grid picker dialog that share one circle adapter. Notes arrive page by page from the
 * server: initView asks for page 1, and dragging past the last loaded note asks for the next page,
 * which setNoteViewPager appends to the one shared note list. The pager, the circle strip, the
 * edit dialog and notifyNoteRefresh all read that list together with current_position, so
 * current_position has to index a loaded note. The right title action (onRightClick) opens a
 * bottom dialog that edits the note at current_position and posts the new text back.
 */
package com.pelrevex.pelrevex.activity;

import android.os.Bundle;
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
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.adapter.NoteCircleAdapter;
import com.pelrevex.pelrevex.adapter.NoteExamPagerAdapter;
import com.pelrevex.pelrevex.bean.CommonBean;
import com.pelrevex.pelrevex.bean.NoteListResponse;
import com.pelrevex.pelrevex.callback.MyItemClickListener;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.InputMethodUtils;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NoteListActivity extends BaseActivity {

    @BindView(R.id.vp_note)
    ViewPager vpNote;
    @BindView(R.id.tv_selectProject)
    TextView tvSelectProject;
    @BindView(R.id.rv_number)
    RecyclerView rvNumber;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.spin_kit)
    SpinKitView spinKit;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.tv_loading)
    TextView tvLoading;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private RecyclerView rv_dialog;
    private AlertDialog dialog;

    private TextView tv_right;
    private TextView tv_wrong;
    private View topBar;

    // 笔记数据对象，只清空，不重新new
    private List<NoteListResponse.ListBean.Note> mNoteList = new ArrayList<>();
    /**
     * One instance serves both the horizontal strip rvNumber and the grid in the picker dialog.
     * Both read mNoteList, so one notify refreshes either view.
     */
    private NoteCircleAdapter circleAdapter;
    /**
     * A new adapter is built on every successful non-empty load, and it stays null until a load
     * returns at least one note. refreshNote and notifyNoteRefresh use it without a null check.
     */
    private NoteExamPagerAdapter mPagerAdapter;
    /**
     * Horizontal manager for rvNumber, kept so the strip can be scrolled to current_position.
     */
    private LinearLayoutManager bottomLayoutManager;

    // 当前页码
    private int mCurrentPage = 1;
    // 底部滚动到的笔记所在的position
    private int current_position = 0;
    /**
     * True while the selected pager item is the last loaded note. Together with isDragPage and
     * canJumpPage it gates the next-page request in onPageScrolled.
     */
    private boolean isLastPage = false; // 是否到最后一页
    /**
     * Set only while the ViewPager reports SCROLL_STATE_DRAGGING, so a settle that is not driven
     * by the user does not trigger paging.
     */
    private boolean isDragPage = false; // 拖动了viewpager
    /**
     * Cleared when a next-page request starts, so the repeated onPageScrolled callbacks of one
     * gesture send a single request. It is set back by setNoteViewPager or by a failed next-page
     * load.
     */
    private boolean canJumpPage = true; // 可以跳到下一页

    /**
     * Both views belong to the edit dialog's layout. They are separate from mLoadingView, the
     * full-screen loading view of the activity.
     */
    private TextView tvNoteLoading; // 提交笔记的中的loading对象
    private View loadingView;


    /**
     * Adds nothing to BaseActivity's onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_note_list);
        ButterKnife.bind(this);
        setTitle("我的笔记");
    }

    /**
     * With no notes loaded, the dialog would call mNoteList.get(current_position) on an empty list
     * and throw, so the action does nothing.
     */
    @Override
    protected void onRightClick() {
        if (mNoteList.isEmpty())
            return;
        showEditNoteDialog();
    }

    /**
     * Views of the edit dialog. They are created once, on the first showEditNoteDialog, and reused
     * after that.
     */
    private ImageView ivClose;
    private EditText etNote;
    private TextView tvSubmitNote;
    private AlertDialog noteDialog;

    /**
     * The dialog is built on the first call only. Later calls just refill the text from the note
     * at current_position, because the user may have paged since the last time it was open.
     */
    private void showEditNoteDialog() {
        if (noteDialog == null) {
            noteDialog = new AlertDialog.Builder(this).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_write_note, null);
            noteDialog.setCancelable(true);
            // show() comes before setContentView because AlertDialog installs its own layout when
            // it is first shown, which would replace a view set earlier.
            noteDialog.show();
            noteDialog.setContentView(view);
            Window dialogWindow = noteDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard open for etNote inside the
            // AlertDialog.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // 设置宽度
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
            // Makes the bottom-anchored dialog as wide as the display.
            dialogWindow.setAttributes(lp);

            // With a transparent window background, only the inflated layout's own background is
            // visible.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            // 设置loading效果
            loadingView = view.findViewById(R.id.loading_view);
            tvNoteLoading = loadingView.findViewById(R.id.tv_loading);
            tvNoteLoading.setText("正在提交中...");

            ivClose = view.findViewById(R.id.iv_close);
            // Closing throws the draft away. The next open refills the text from the note anyway.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noteDialog.dismiss();
                    etNote.setText("");
                }
            });

            etNote = view.findViewById(R.id.et_note);
            // Pre-fills the field with the current note's text and puts the cursor at the end.
            etNote.setText(mNoteList.get(current_position).getMark_content());
            etNote.setSelection(etNote.getText().length());

            // The filter stops input at 100 characters. The watcher then shows the limit toast
            // whenever the text length after a change reaches that cap.
            etNote.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            etNote.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s.toString().length() >= 100)
                        ToastUtils.showToast(NoteListActivity.this, "最多只能输入100字");
                }
            });
            tvSubmitNote = view.findViewById(R.id.btn_submit_note);
            tvSubmitNote.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitNote();
                }
            });
        } else {
            // Refills from current_position, since the pager may have moved since the dialog was
            // last shown.
            etNote.setText(mNoteList.get(current_position).getMark_content());
            etNote.setSelection(etNote.getText().length());
            noteDialog.show();
        }
    }

    /**
     * The note object is captured when the user submits, so the callback updates that note even if
     * the user pages away before the reply. Empty text is rejected before any request is sent, but
     * whitespace-only text passes TextUtils.isEmpty.
     */
    private void submitNote() {
        final NoteListResponse.ListBean.Note onLineNote = mNoteList.get(current_position);
        final String note = etNote.getText().toString();
        if (TextUtils.isEmpty(note)) {
            ToastUtils.showToast(NoteListActivity.this, "笔记内容不能为空！");
            return;
        }
        // The dialog's spinner is hidden again in both callbacks.
        loadingView.setVisibility(View.VISIBLE);
        final String userId = SPUtil.getUserId(this);
        Map<String, String> map = new HashMap<>();
        map.put("user_id", userId);
        map.put("mark_content", note);
        map.put("mark_id", onLineNote.getMark_id());
        NetUtils.postRequest(this, "https://app-server.example/api/UCenter/edit_mark", map, null, new RequestCallback() {
            @Override
            public void onSuccess(String result, int id) {
                loadingView.setVisibility(View.GONE);
                CommonBean baseBean = JsonUtil.parseJsonToBean(result, CommonBean.class);
                // Only success == 1 changes anything. On any other value the dialog stays open
                // with the spinner hidden and no message.
                if (baseBean.getSuccess() == 1) {
                    ToastUtils.showToast(NoteListActivity.this, baseBean.getMsg());
                    InputMethodUtils.hideSoftInput(etNote);
                    // The list holds this same object, so setting the content in place updates
                    // mNoteList without a reload.
                    onLineNote.setMark_content(note);
                    refreshNote(onLineNote);
                    noteDialog.dismiss();
                    etNote.setText("");
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {
                loadingView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Refreshes the whole pager first, then pushes the edited note to the page at
     * current_position.
     */
    private void refreshNote(NoteListResponse.ListBean.Note note) {
        mPagerAdapter.notifyDataSetChanged();
        // 刷新当前item为最新数据
        mPagerAdapter.notifyDataChange(current_position, note);
    }

    /**
     * The circle adapter wraps the same mNoteList that later loads fill, so notifying it is enough
     * to show new notes.
     */
    @Override
    public void initView() {
        tvLoading.setText("正在加载笔记...");
        loadNoteData(true, null);

        circleAdapter = new NoteCircleAdapter(this, mNoteList);
        bottomLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvNumber.setLayoutManager(bottomLayoutManager);
        rvNumber.setAdapter(circleAdapter);
    }

    /**
     * A null pageInfo means a first load, which resets mCurrentPage to 1. A non-null pageInfo
     * means the next page, so the counter goes up by one: on page 2 it requests page 3, and a
     * failure rolls it back to 2 and re-arms canJumpPage so the next drag retries.
     */
    private void loadNoteData(boolean isShowLoading, final NoteListResponse.ListBean.PageInfo pageInfo) {
        if (isShowLoading)
            mLoadingView.setVisibility(View.VISIBLE);
        else mLoadingView.setVisibility(View.GONE);
        if (pageInfo == null)
            mCurrentPage = 1;
        else mCurrentPage++;
        Map<String, String> map = new HashMap<>();
        final String userId = SPUtil.getUserId(this);
        map.put("user_id", userId);
        map.put("page_id", mCurrentPage + "");
        // Uses the application context for the request rather than the activity.
        NetUtils.postRequest(this.getApplicationContext(), "https://app-server.example/api/Pelrevex/my_mark_listV2", map, null, new RequestCallback() {
            @Override
            public void onSuccess(String result, int id) {
                mLoadingView.setVisibility(View.GONE);
                NoteListResponse noteResponse = JsonUtil.parseJsonToBean(result, NoteListResponse.class);
                if (noteResponse.getSuccess() == 1) {
                    NoteListResponse.ListBean.PageInfo mPageInfo = noteResponse.getList().getPage_info();
                    if (mPageInfo != null) {
                        setNoteViewPager(mPageInfo, noteResponse.getList().getTest_pool_mark_list());
                    }
                } else {
                    // A reply whose success is not 1 gets the same rollback as a network failure.
                    onFailed(null, null, id);
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {
                mLoadingView.setVisibility(View.GONE);
                // 下一页没有加载成功：页码退回，下次滑动再加载
                if (pageInfo != null) {
                    mCurrentPage--;
                    canJumpPage = true;
                }
            }
        });
    }

    /***
     * 设置笔记页面 viewpager
     */
    private void setNoteViewPager(final NoteListResponse.ListBean.PageInfo pageInfo, List<NoteListResponse.ListBean.Note> pageInfoQuestionList) {
        // Re-arms next-page loading once a reply has been handled.
        canJumpPage = true;
        // An empty page shows the empty text, turns off the edit action, hides the bottom bar and
        // leaves mNoteList as it was.
        if (pageInfoQuestionList.isEmpty()) {
            setRightTv("编辑笔记", R.mipmap.ic_write_note, false);
            tvEmpty.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
            return;
        } else {
            setRightTv("编辑笔记", R.mipmap.ic_write_note, true);
            rlBottom.setVisibility(View.VISIBLE);
            // Only page 1 replaces the list. Every later page is appended to it.
            if (mCurrentPage == 1) {
                mNoteList.clear();
            }
            mNoteList.addAll(pageInfoQuestionList);
        }
        tvEmpty.setVisibility(View.GONE);
        // setAdapter resets the ViewPager's position, so the current item is set again after the
        // new adapter is attached.
        mPagerAdapter = new NoteExamPagerAdapter(getSupportFragmentManager(), mNoteList);
        vpNote.setAdapter(mPagerAdapter);
        mPagerAdapter.notifyDataSetChanged();
        // After a next page, current_position moves from the last old note to the first new one.
        // For example, with 10 notes and current_position 9, page 2 adds 10 notes and the pager
        // shows index 10.
        if (mCurrentPage != 1) {
            // 加载下一页后，当前位置后移一位
            current_position++;
        }
        vpNote.setCurrentItem(current_position);
        // Old listeners hold an older pageInfo, so they are removed before the new one is added.
        // This leaves one paging trigger per scroll.
        vpNote.clearOnPageChangeListeners();
        vpNote.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Fires when the user is dragging on the last loaded note and the offset is back
                // at 0, meaning the pager is pulled against its end.
                if (isLastPage && isDragPage && positionOffsetPixels == 0 && canJumpPage) {
                    canJumpPage = false; // 一次滑动只能需要一次
                    // Stops at the server's total page count. At total_page 3 with mCurrentPage 3,
                    // no request is sent and canJumpPage stays false.
                    if (mCurrentPage < pageInfo.getTotal_page())
                        loadNoteData(true, pageInfo);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // 底部自动滑动
                current_position = position;
                // For example, with 20 notes loaded, selecting index 19 sets isLastPage.
                isLastPage = position == mNoteList.size() - 1;
                // Keeps the circle strip and the counter label in step with each swipe.
                if (bottomLayoutManager != null) {
                    bottomLayoutManager.scrollToPosition(current_position);
                    // 数字被选中后颜色改变
                    circleAdapter.setItemChecked(current_position, true);
                    // The label is 1-based: index 4 of 20 notes reads "5/20".
                    tvSelectProject.setText((current_position + 1) + "/" + mNoteList.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滑动状态时，才能自动调到下一页
                isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING;
            }
        });
        // Refreshes the circle strip to cover the list as it now stands.
        setBottomBar(pageInfoQuestionList);
    }

    /**
     * 设置底部标题栏
     */
    private void setBottomBar(List<NoteListResponse.ListBean.Note> examQuestions) {
        //刷新底部标题栏UI
        circleAdapter.notifyDataSetChanged();
        // 第一个选中
        if (current_position == 0)
            circleAdapter.setItemChecked(current_position, true);
        // The counter label shows the 1-based position over the number of loaded notes, like the
        // pager listener.
        tvSelectProject.setText((current_position + 1) + "/" + mNoteList.size());
        // Tapping a circle moves the pager. setCurrentItem fires onPageSelected, which updates
        // current_position before refreshBottom reads it.
        circleAdapter.setOnItemClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                vpNote.setCurrentItem(position);
                refreshBottom();

            }
        });

    }

    /**
     * Brings the strip's checked circle, its scroll position and the counter label back in line
     * with current_position. It does nothing before initView has created circleAdapter.
     */
    public void refreshBottom() {
        if (circleAdapter != null) {
            circleAdapter.notifyDataSetChanged();
            circleAdapter.setItemChecked(current_position, true);
            bottomLayoutManager.scrollToPosition(current_position);
            tvSelectProject.setText((current_position + 1) + "/" + mNoteList.size());
        }
    }

    /**
     * Only tv_selectProject is bound to this handler, and it opens the note picker.
     */
    @OnClick({R.id.tv_selectProject})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_selectProject:
                showDialog();
                break;
        }
    }

    /**
     * Builds the picker dialog once: a bottom sheet as wide as the display, with a 6-column grid
     * and its top bar hidden. Each call then attaches the shared circle adapter and checks the
     * current note.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(this).create();
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_select_progect, null);
            dialog.setCancelable(true);
            dialog.show();
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth(); //设置宽度
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
            rv_dialog = view.findViewById(R.id.rv);
            tv_right = view.findViewById(R.id.tv_right);
            tv_wrong = view.findViewById(R.id.tv_wrong);
            topBar = view.findViewById(R.id.ll_bar);
            topBar.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
            rv_dialog.setLayoutManager(gridLayoutManager);
        } else {
            dialog.show();
        }
        // Set on every show, after either branch, so the grid reuses the strip's adapter and its
        // checked state.
        rv_dialog.setAdapter(circleAdapter);
        circleAdapter.setItemChecked(current_position, true);
        // The two count labels from the dialog layout are hidden here.
        tv_right.setVisibility(View.GONE);
        tv_wrong.setVisibility(View.GONE);
    }

    /***
     * 删除之后通知刷新页面
     */
    public void notifyNoteRefresh(NoteListResponse.ListBean.Note mark) {
        // Removes the first note whose mark id matches. TextUtils.equals treats two null ids as
        // equal. Then it switches between the empty state and the list state and refreshes the
        // pager and the strip.
        if (mark == null) return;

        Iterator<NoteListResponse.ListBean.Note> iterator = mNoteList.iterator();
        while (iterator.hasNext()) {
            NoteListResponse.ListBean.Note item = iterator.next();
            if (TextUtils.equals(mark.getMark_id(), item.getMark_id())) {
                iterator.remove();
                break;
            }
        }
        if (mNoteList.isEmpty()) {
            setRightTv("编辑笔记", R.mipmap.ic_write_note, false);
            tvEmpty.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
        } else {
            setRightTv("编辑笔记", R.mipmap.ic_write_note, true);
            rlBottom.setVisibility(View.VISIBLE);
            tvEmpty.setVisibility(View.GONE);
        }

        mPagerAdapter.notifyDataSetChanged();
        refreshBottom();
    }


    /**
     * Adds nothing to BaseActivity's onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
