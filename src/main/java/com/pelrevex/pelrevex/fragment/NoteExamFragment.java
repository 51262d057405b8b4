/*
 * Shows one note and its question in a list for a paged note screen. newInstance puts the note and
 * page position in the arguments, onCreate reads them back, and onCreateView builds an adapter
 * over the question's options with a question row first and an answer row last. updateArguments
 * swaps in an edited copy of the same note. Deleting asks for confirmation, posts to the server
 * and tells the hosting NoteListActivity to refresh.
 */
package com.pelrevex.pelrevex.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.activity.NoteListActivity;
import com.pelrevex.pelrevex.adapter.ExamNoteAdapter;
import com.pelrevex.pelrevex.bean.CommonBean;
import com.pelrevex.pelrevex.bean.NoteListResponse;
import com.pelrevex.pelrevex.callback.ClickCallback;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.DialogUtils;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 我的笔记：一页显示一条笔记及其试题
 */
public class NoteExamFragment extends Fragment implements ExamNoteAdapter.OnOptionListener {

    /**
     * The note shown; restored from arguments in onCreate and replaced only by updateArguments.
     */
    private NoteListResponse.ListBean.Note mNote;
    private int mPosition;
    private ExamNoteAdapter mAdapter;

    /**
     * The note and position go into the arguments so a recreated fragment gets them back; the
     * fragment must be created this way, since onCreate reads getArguments() without a null check.
     */
    public static NoteExamFragment newInstance(NoteListResponse.ListBean.Note note, int position) {
        NoteExamFragment fragment = new NoteExamFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("note", note);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        // This direct assignment is overwritten in onCreate by the argument copy.
        fragment.mNote = note;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mNote = (NoteListResponse.ListBean.Note) getArguments().getSerializable("note");
        mPosition = getArguments().getInt("position", 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_exam, container, false);
        RecyclerView rvOption = view.findViewById(R.id.rv_option);
        rvOption.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the wrapped option list, the note and the page position; it reports
        // deletes back through onDelete.
        mAdapter = new ExamNoteAdapter(getContext(), getOptions(), mNote, mPosition);
        mAdapter.setOnOptionListener(this);
        rvOption.setAdapter(mAdapter);
        return view;
    }

    /**
     * 编辑过的笔记是本页的笔记时，显示新内容
     */
    public void updateArguments(NoteListResponse.ListBean.Note note) {
        // Returns with no change when either note is null or the mark ids differ; two null mark
        // ids count as equal under TextUtils.equals.
        if (note == null || mNote == null || !TextUtils.equals(note.getMark_id(), mNote.getMark_id()))
            return;
        mNote = note;
        // The arguments are updated too, so a recreated fragment shows the edited note, not the
        // one it was created with.
        getArguments().putSerializable("note", note);
        // mAdapter is null until onCreateView runs; then the new note is kept and shown when the
        // view is built.
        if (mAdapter != null)
            mAdapter.setNewData(getOptions(), mNote);
    }

    // 选项前加题目行，后加答案行（只加一次）
    private List<NoteListResponse.ListBean.Note.TestPoolInfo.OptionsBean> getOptions() {
        // The list is the note's own list and is changed in place, so the added rows stay with the
        // note object.
        List<NoteListResponse.ListBean.Note.TestPoolInfo.OptionsBean> options = mNote.getTest_pool_info().getOptions();
        // A first row of type 1 marks the list as already wrapped. For example [A, B, C] becomes
        // [question(1), A, B, C, answer(2)], and a second call sees type 1 first and returns the
        // list unchanged; an empty list gets both rows.
        if (options.isEmpty() || options.get(0).getOptionType() != 1) {
            NoteListResponse.ListBean.Note.TestPoolInfo.OptionsBean detailItem = new NoteListResponse.ListBean.Note.TestPoolInfo.OptionsBean();
            detailItem.setOptionType(1);
            NoteListResponse.ListBean.Note.TestPoolInfo.OptionsBean answerItem = new NoteListResponse.ListBean.Note.TestPoolInfo.OptionsBean();
            answerItem.setOptionType(2);
            options.add(0, detailItem);
            options.add(answerItem);
        }
        return options;
    }

    @Override
    public void onDelete() {
        // showNoticeDialog returns the dialog without showing it, so show() is needed here;
        // deleting runs only after OK is pressed.
        DialogUtils.showNoticeDialog(getActivity(), "确定要删除这条笔记吗？", new ClickCallback() {
            @Override
            public void onClick() {
                deleteNote();
            }
        }).show();
    }

    private void deleteNote() {
        // The cast needs the host to be NoteListActivity, which must offer notifyNoteRefresh.
        final NoteListActivity activity = (NoteListActivity) getActivity();
        // The note is captured now, so the refresh reports the note that was deleted even if mNote
        // is replaced before the reply.
        final NoteListResponse.ListBean.Note note = mNote;
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SPUtil.getUserId(activity));
        map.put("mark_id", note.getMark_id());
        // Sends the stored user id and the note's mark id as form fields.
        NetUtils.postRequest(activity, "https://app-server.example/api/UCenter/del_mark", map, null, new RequestCallback() {
            @Override
            public void onSuccess(String result, int id) {
                CommonBean bean = JsonUtil.parseJsonToBean(result, CommonBean.class);
                // The server message is shown whether or not the delete succeeded.
                ToastUtils.showToast(activity, bean.getMsg());
                // Only success == 1 removes the note from the list through the activity.
                if (bean.getSuccess() == 1) {
                    activity.notifyNoteRefresh(note);
                }
            }

            // A failed request shows no message and leaves the list unchanged.
            @Override
            public void onFailed(Call call, Exception e, int id) {
            }
        });
    }
}
