/*
 * Renders one saved exam note as a RecyclerView list in which every row, including the question
 * header and the answer block, is an entry of the options list. getItemViewType maps each entry's
 * optionType to a row kind, and onCreateViewHolder inflates the matching layout. Binding reads the
 * shared mNote for the question type, title, answer, explanation and note text, so the list and
 * mNote must describe the same question. setNewData swaps both together and refreshes, and the
 * delete icon in the answer row reports through OnOptionListener.
 */
package com.pelrevex.pelrevex.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.arkui.fz_tools.utils.StrUtil;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.NoteListResponse;
import com.pelrevex.pelrevex.utils.MyContents;

import java.util.List;

public class ExamNoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ExamNoteAdapter.OnOptionListener mOnOptionListener;
    private List<NoteListResponse.ListBean.Note.TestPoolInfo.OptionsBean> mList;
    /**
     * Zero-based index of this question among the notes, used only to number the header, so 2
     * renders as "3、".
     */
    private int currentPosition = 0;
    private NoteListResponse.ListBean.Note mNote;
    /**
     * The ordinals of these values are the int view types handed to RecyclerView;
     * onCreateViewHolder and getItemViewType both compare through ordinal(), so reordering the
     * constants keeps them in step.
     */
    public enum ItemViewType {
        EXAM_DETAIL, EXAM_OPTION, EXAM_ANSWER
    }

    public ExamNoteAdapter(Context context, List<NoteListResponse.ListBean.Note.TestPoolInfo.OptionsBean> data, NoteListResponse.ListBean.Note note, int position) {
        this.context = context;
        this.mNote = note;
        this.mList = data;
        this.currentPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than option or detail falls through to the answer layout.
        if (viewType == ItemViewType.EXAM_OPTION.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_selectadapter ,parent, false);
            return new ListItemViewHolder(view);
        } else if (viewType == ItemViewType.EXAM_DETAIL.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_exam_detail , parent, false);
            return new ExamDetailViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_exam_answer , parent, false);
            return new ExamAnswerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The entry is fetched for every row, even header and answer rows that never read it, so
        // position must be below mList.size() whatever the row kind.
        NoteListResponse.ListBean.Note.TestPoolInfo.OptionsBean optionsBean = mList.get(position);
        if (holder instanceof ListItemViewHolder) {
            setOptionItem((ListItemViewHolder)holder,position,optionsBean);
        }else if(holder instanceof ExamDetailViewHolder){
            setExamDetailItem((ExamDetailViewHolder)holder,position);
        }else if (holder instanceof  ExamAnswerViewHolder){
            setExamAnswerItem((ExamAnswerViewHolder)holder,position);
        }
    }

    private void setExamAnswerItem(ExamAnswerViewHolder holder, int position) {
        // The answer row also shows the note: the answer panel and note block are shown and tvOk
        // is hidden on every bind.
        holder.viewAnswer.setVisibility(View.VISIBLE);
        holder.tvOk.setVisibility(View.GONE);
        holder.noteView.setVisibility(View.VISIBLE);
        holder.noteContent.setText(mNote.getMark_content());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setOnOptionListener may be called after
                // rows are already bound.
                if (mOnOptionListener != null){
                    mOnOptionListener.onDelete();
                }
            }
        });
        // Both branches currently render the same answer and explanation text. The explanation is
        // cleared first and set only when it is non-empty.
        holder.tvAnswerParse.setText("");
        if (TextUtils.equals(mNote.getTest_pool_info().getType(), "多选题")){
            holder.tvSubjectAnswer.setText("正确答案: " + mNote.getTest_pool_info().getAnswer());
            if (!StrUtil.isEmpty(mNote.getTest_pool_info().getExplain())) {
                holder.tvAnswerParse.setText("试题解析：" + mNote.getTest_pool_info().getExplain());
            }
        }else{
            holder.tvSubjectAnswer.setText("正确答案: " + mNote.getTest_pool_info().getAnswer());
            if (!StrUtil.isEmpty(mNote.getTest_pool_info().getExplain())) {
                holder.tvAnswerParse.setText("试题解析：" + mNote.getTest_pool_info().getExplain());
            }
        }

    }

    private void setExamDetailItem(ExamDetailViewHolder holder, int position) {
        // The int addition happens before string concatenation, so currentPosition 0 renders "1、"
        // followed by the title.
        holder.tvSubjectTitle.setText(currentPosition + 1 + "、" + mNote.getTest_pool_info().getTitle());
        // Only the multiple-choice type string sets the tag visible explicitly; the other branch
        // changes its text only.
        if (TextUtils.equals(mNote.getTest_pool_info().getType(), "多选题")) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(context.getResources().getString(R.string.multiple_choice));
        }else {
            holder.tvTag.setText(context.getResources().getString(R.string.single_choice));
        }
    }

    private void setOptionItem(ListItemViewHolder holder, int position, NoteListResponse.ListBean.Note.TestPoolInfo.OptionsBean optionsBean) {
        holder.tvTitle.setText(optionsBean.getValue());

        // Single-choice: an option is correct when its key equals the whole answer string;
        // TextUtils.equals also treats two nulls as equal.
        if(TextUtils.equals(mNote.getTest_pool_info().getType(),"单选题")){
            if (TextUtils.equals(optionsBean.getKey(),mNote.getTest_pool_info().getAnswer())){
                // Every branch sets the text colour, badge background and badge text, so a
                // recycled holder never keeps the previous row's look; a correct option shows the
                // tick with no letter.
                holder.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.black));
                holder.ivSelect.setBackgroundResource(R.mipmap.icon_right);
                holder.ivSelect.setText("");
            }else{
                holder.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.black));
                holder.ivSelect.setBackgroundResource(R.drawable.circle_grey_24);
                holder.ivSelect.setText(optionsBean.getKey());
            }
        }else{
            // Otherwise the answer is treated as a set of letters, and this row is correct when it
            // contains MyContents.ANSWER[position-1], matching by list position rather than by
            // key. Option rows must therefore sit at position 1 or later, after the header row at
            // 0; position 0 would index -1 and throw.
            if (mNote.getTest_pool_info().getAnswer().contains(MyContents.ANSWER[position-1])){
                // Correct multiple-choice options are coloured chezhu_color, while correct
                // single-choice options stay black.
                holder.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.chezhu_color));
                holder.ivSelect.setBackgroundResource(R.mipmap.icon_right);
                holder.ivSelect.setText("");
            }else{
                holder.tvTitle.setTextColor(ContextCompat.getColor(context,R.color.black));
                holder.ivSelect.setBackgroundResource(R.drawable.circle_grey_24);
                holder.ivSelect.setText(optionsBean.getKey());
            }
        }



    }

    @Override
    public int getItemViewType(int position) {
        // optionType values are not the enum ordinals: 0 gives an option row, 1 gives the question
        // header, and any other value gives the answer row.
        if (mList.get(position).getOptionType() == 0) {
            return ItemViewType.EXAM_OPTION.ordinal();
        }else if (mList.get(position).getOptionType() == 1){
            return ItemViewType.EXAM_DETAIL.ordinal();
        }else {
            return ItemViewType.EXAM_ANSWER.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Replaces list and note in one step so a bind never mixes an old note with new options;
     * currentPosition is kept, so the header number does not change.
     */
    public void setNewData(List<NoteListResponse.ListBean.Note.TestPoolInfo.OptionsBean> data, NoteListResponse.ListBean.Note note) {
        this.mList = data;
        mNote = note;
        notifyDataSetChanged();
    }

    /**
     * Caches the option text and the lettered badge button that binding restyles.
     */
    public class ListItemViewHolder extends RecyclerView.ViewHolder{
        TextView tvTitle;
        Button ivSelect;

        ListItemViewHolder(View view){
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            ivSelect = view.findViewById(R.id.iv_select);
        }
    }

    private class ExamDetailViewHolder extends RecyclerView.ViewHolder {

        TextView tvTag, tvSubjectTitle;

        public ExamDetailViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tab);
            tvSubjectTitle = itemView.findViewById(R.id.tv_subjectTitle);
        }
    }

    /**
     * Looks up the answer, explanation, note and delete views once per holder so binding only sets
     * text and visibility.
     */
    private class ExamAnswerViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubjectAnswer, tvAnswerParse, tvOk,noteContent;
        View viewAnswer, noteView;
        ImageView ivDelete;
        public ExamAnswerViewHolder(View itemView) {
            super(itemView);
            viewAnswer = itemView.findViewById(R.id.view_answer);
            tvSubjectAnswer = itemView.findViewById(R.id.tv_subjectAnswer);
            tvAnswerParse = itemView.findViewById(R.id.tv_answer_parse);
            tvOk = itemView.findViewById(R.id.tv_ok);
            noteView = itemView.findViewById(R.id.view_note);
            noteContent = itemView.findViewById(R.id.tv_note_content);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public void setOnOptionListener(ExamNoteAdapter.OnOptionListener listener){
        this.mOnOptionListener = listener;
    }

    /**
     * Implemented by the screen that owns the note; onDelete fires when the delete icon in the
     * answer row is tapped.
     */
    public interface OnOptionListener{
        void onDelete();
    }
}
