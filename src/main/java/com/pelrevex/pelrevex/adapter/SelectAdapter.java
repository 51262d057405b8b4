/*
 * Renders one exam question as a RecyclerView list whose rows are chosen by each bean's option
 * type: a detail row with the title and type tag, choice rows, and an answer row with the correct
 * answer, explanation and a confirm button. setNewData supplies the rows plus the question state
 * (done, wrong, type, answer, index, project) that binding reads, so it must be called before
 * detail or answer rows are bound. Choice clicks go to an ItemClickListener only while the
 * question is undone. For multi-choice questions the confirm button grades the picks in
 * checkMultipleAnswer, writes the result into the project and rebinds.
 */
package com.pelrevex.pelrevex.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.arkui.fz_tools.utils.StrUtil;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.Project;
import com.pelrevex.pelrevex.bean.SubjectBean;
import com.pelrevex.pelrevex.utils.MyContents;

import java.util.List;

public class SelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SubjectBean.OptionsBean> mList;
    /**
     * Whether the current question has been answered; while true, choice clicks are ignored and
     * the correct answer is drawn on the choice rows.
     */
    private boolean isDo;
    /**
     * Whether the recorded answer was wrong; only single-choice rows read it, and only after the
     * question is done.
     */
    private boolean isWrong;
    /**
     * Created lazily by the check methods; setNewData clears it when it exists.
     */
    private SparseBooleanArray mSelectedPositions;
    private boolean mIsSelectable;
    /**
     * Correct answer for the current question; multi-choice rows test each option key against it
     * with contains, so key "A" matches an answer of "AC".
     */
    private String answer;
    /**
     * Index of the current question inside mProject; detail and answer rows take all their data
     * through it rather than through mList.
     */
    private int current_position;
    private Project mProject;
    /**
     * Review mode: when true, rows show the correct answer whatever was picked, and the confirm
     * button is hidden.
     */
    private boolean see;
    /**
     * Question type string; only the exact value "单选题" gets single-choice rendering, and any other
     * value, null included, is drawn as multi-choice.
     */
    private String type;

    public void setSee(boolean see) {
        this.see = see;
    }

    private ItemClickListener onItenClickListener;

    public SelectAdapter(Context context, List<SubjectBean.OptionsBean> mList) {
        this.context = context;
        this.mList = mList;

    }

    /**
     * Wipes any earlier selection, marks only position as checked, then redraws every row.
     */
    public void setItemChecked(int position, boolean isChecked) {
        if (mSelectedPositions == null) {
            mSelectedPositions = new SparseBooleanArray();
        }
        mSelectedPositions.clear();
        mSelectedPositions.put(position, true);
        notifyDataSetChanged();
    }

    /**
     * Writes isChecked for each index from 0 to mList.size() - 1, so mList must be non-null;
     * entries beyond that range keep their old values.
     */
    public void setAllItemChecked(boolean isChecked) {
        if (mSelectedPositions == null) {
            mSelectedPositions = new SparseBooleanArray();
        }
        for (int i = 0; i < mList.size(); i++) {
            mSelectedPositions.put(i, isChecked);
        }
        notifyDataSetChanged();
    }

    /**
     * Positions never put read as false, as does every position before the array is created.
     */
    private boolean isItemChecked(int position) {
        return mSelectedPositions != null && mSelectedPositions.get(position);
    }

    private boolean isSelectable() {
        return mIsSelectable;
    }

    private void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type integers are enum ordinals produced by getItemViewType, so both methods
        // must keep deriving them from the same enum.
        if (viewType == ItemViewType.EXAM_OPTION.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_selectadapter, parent, false);
            return new ListItemViewHolder(view);
        } else if (viewType == ItemViewType.EXAM_DETAIL.ordinal()) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_exam_detail, parent, false);
            return new ExamDetailViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rvitem_exam_answer, parent, false);
            return new ExamAnswerViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row's bean is fetched from mList, but only choice rows use it; detail and answer
        // rows read from mProject instead.
        SubjectBean.OptionsBean selectBean = mList.get(position);
        if (holder instanceof ListItemViewHolder) {
            setOptionItem(((ListItemViewHolder) holder), position, selectBean);
        } else if (holder instanceof ExamDetailViewHolder) {
            setExamDetailItem(((ExamDetailViewHolder) holder), position);
        } else if (holder instanceof ExamAnswerViewHolder) {
            setExamAnswerItem(((ExamAnswerViewHolder) holder), position);
        }
    }

    /**
     * Shows the answer block for the current question. In review mode the answer view is shown and
     * confirm is hidden. Otherwise a multi-choice question shows confirm until is_do is set and
     * the answer view after it, while a single-choice question never shows confirm and shows the
     * answer view only when it is done and wrong. An empty explanation shows a tappable tip in
     * place of the explanation text.
     */
    private void setExamAnswerItem(ExamAnswerViewHolder holder, final int position) {
        if (see) {
            holder.viewAnswer.setVisibility(View.VISIBLE);
            holder.tvOk.setVisibility(View.GONE);
            if (TextUtils.equals(mProject.getProject(current_position).getType(), "多选题")) {
                holder.tvSubjectAnswer.setText("正确答案: " + mProject.getProject(current_position).getAnswer());
                if (!StrUtil.isEmpty(mProject.getProject(current_position).getExplain())) {
                    holder.tvAnswerParse.setText("试题解析：" + mProject.getProject(current_position).getExplain());
                    holder.tvAnswerParse.setVisibility(View.VISIBLE);
                    holder.tvAnswerParseTips.setVisibility(View.GONE);
                }
            } else {
                holder.tvSubjectAnswer.setText("正确答案: " + mProject.getProject(current_position).getAnswer());
                if (!StrUtil.isEmpty(mProject.getProject(current_position).getExplain())) {
                    holder.tvAnswerParse.setText("试题解析：" + mProject.getProject(current_position).getExplain());
                    holder.tvAnswerParse.setVisibility(View.VISIBLE);
                    holder.tvAnswerParseTips.setVisibility(View.GONE);
                }
            }
            holder.tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkMultipleAnswer(holder, position);
                }
            });
        } else {
            //判断是否多选
            if (TextUtils.equals(mProject.getProject(current_position).getType(), "多选题")) {
                //判断当前题是否做过
                if (mProject.getProject(current_position).is_do()) {
                    holder.tvOk.setVisibility(View.GONE);
                    holder.viewAnswer.setVisibility(View.VISIBLE);
                } else {
                    // Not yet graded: the user still needs the confirm button, and the answer
                    // stays hidden so it is not revealed before grading.
                    holder.tvOk.setVisibility(View.VISIBLE);
                    holder.viewAnswer.setVisibility(View.GONE);
                }

                holder.tvSubjectAnswer.setText("正确答案: " + mProject.getProject(current_position).getAnswer());
                if (!StrUtil.isEmpty(mProject.getProject(current_position).getExplain())) {
                    holder.tvAnswerParse.setText("试题解析：" + mProject.getProject(current_position).getExplain());
                    holder.tvAnswerParse.setVisibility(View.VISIBLE);
                    holder.tvAnswerParseTips.setVisibility(View.GONE);
                } else {
                    holder.tvAnswerParseTips.setVisibility(View.VISIBLE);
                    holder.tvAnswerParse.setVisibility(View.GONE);
                    holder.tvAnswerParseTips.setText(getSpannableString());
                    holder.tvAnswerParseTips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItenClickListener != null) {
                                onItenClickListener.addAnswerParse(current_position);
                            }
                        }
                    });
                }
                // position is this answer row's adapter position, passed on so checkMultipleAnswer
                // can refresh the same row.
                holder.tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        checkMultipleAnswer(holder, position);
                    }
                });
            } else {
                // Single-choice questions are not graded through this row, so no confirm button is
                // offered.
                holder.tvOk.setVisibility(View.GONE);
                holder.tvSubjectAnswer.setText("正确答案: " + mProject.getProject(current_position).getAnswer());
                if (!StrUtil.isEmpty(mProject.getProject(current_position).getExplain())) {
                    holder.tvAnswerParse.setText("试题解析：" + mProject.getProject(current_position).getExplain());
                    holder.tvAnswerParse.setVisibility(View.VISIBLE);
                    holder.tvAnswerParseTips.setVisibility(View.GONE);
                } else {
                    holder.tvAnswerParseTips.setVisibility(View.VISIBLE);
                    holder.tvAnswerParse.setVisibility(View.GONE);
                    holder.tvAnswerParseTips.setText(getSpannableString());
                    holder.tvAnswerParseTips.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItenClickListener != null) {
                                onItenClickListener.addAnswerParse(current_position);
                            }
                        }
                    });
                }
                //判断当前题是否做过
                if (mProject.getProject(current_position).is_do() && mProject.getProject(current_position).is_wrong()) {
                    holder.viewAnswer.setVisibility(View.VISIBLE);
                } else {
                    holder.viewAnswer.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Builds the no-explanation tip. The text is 11 characters long (six, a comma, then four), so
     * the span from 7 to 11 colours the last four characters in the secondary theme colour.
     */
    private SpannableString getSpannableString() {
        String tip = "该题暂无解析，" + "我来创建";
        SpannableString spannableString = new SpannableString(tip);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.secondaryThemeColor));
        spannableString.setSpan(colorSpan, 7, 11, 0);
        return spannableString;
    }

    /**
     * Grades a multi-choice question. Each selected choice at results index i adds
     * MyContents.ANSWER[i], joined in list order, and the joined text must equal the trimmed
     * stored answer exactly. So the stored answer must list its parts in option order with no
     * separators; with results 0 and 2 selected, selected is ANSWER[0] + ANSWER[2]. The outcome is
     * written into the project as is_wrong and is_do, and every row is rebuilt from it.
     */
    private void checkMultipleAnswer(ExamAnswerViewHolder holder, int position) {
        String answer = mProject.getProject(current_position).getAnswer().trim();

        List<SubjectBean.OptionsBean> beans = mProject.getProject(current_position).getOptions();
        // The first and last entries are not choices, so results index i matches option row i + 1.
        // There must be at least two entries or subList throws.
        List<SubjectBean.OptionsBean> results = beans.subList(1, beans.size() - 1);

        String selected = "";

        for (int i = 0; i < results.size(); i++) {

            if (results.get(i).getIs_select()) {
                selected += MyContents.ANSWER[i];
            }
        }
        if (TextUtils.equals(answer, selected)) {
            mProject.getProject(current_position).setIs_wrong(false);
        } else {
            mProject.getProject(current_position).setIs_wrong(true);
        }
        // Marked done whether right or wrong, so from here on choice clicks are ignored and
        // confirm is hidden.
        mProject.getProject(current_position).setIs_do(true);
        // Reloads rows from the project's own options list, the same beans whose is_select was
        // just read, together with the updated flags; setNewData already calls
        // notifyDataSetChanged.
        setNewData(mProject.getProject(current_position).getOptions(),
                mProject.getProject(current_position).is_do(),
                mProject.getProject(current_position).is_wrong(),
                mProject.getProject(current_position).getType(),
                mProject.getProject(current_position).getAnswer(),
                current_position,
                mProject);
        // Also asks for the answer row itself to be rebound.
        notifyItemChanged(position);
    }

    /**
     * The title is prefixed with the 1-based question number: current_position + 1 is evaluated as
     * int addition before string concatenation, so index 4 gives "5、" followed by the title.
     */
    private void setExamDetailItem(ExamDetailViewHolder holder, int position) {
        holder.tvSubjectTitle.setText(current_position + 1 + "、" + mProject.getProject(current_position).getTitle());
        // The multi-choice branch forces the tag visible; the single-choice branch changes only
        // its text and leaves visibility as the layout or the recycled holder had it.
        if (TextUtils.equals(mProject.getProject(current_position).getType(), "多选题")) {
            holder.tvTag.setVisibility(View.VISIBLE);
            holder.tvTag.setText(context.getResources().getString(R.string.multiple_choice));
        } else {
            holder.tvTag.setText(context.getResources().getString(R.string.single_choice));
        }
    }

    /**
     * Draws one choice row from its bean and the question state, switching the indicator button
     * between the option key on a grey circle and a status icon with no text.
     */
    private void setOptionItem(ListItemViewHolder holder, final int position, SubjectBean.OptionsBean selectBean) {
        holder.tvTitle.setText(selectBean.getValue());
        if (TextUtils.equals(type, "单选题")) {
            if (see) {
                // Single-choice review: only the option whose key equals answer exactly gets the
                // right icon.
                if (TextUtils.equals(selectBean.getKey(), answer)) {
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.ivSelect.setBackgroundResource(R.mipmap.icon_right);
                    holder.ivSelect.setText("");
                } else {
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.ivSelect.setBackgroundResource(R.drawable.circle_grey_24);
                    holder.ivSelect.setText(selectBean.getKey());
                }
            } else {
                if (isDo) {
                    //判断是否正确
                    if (isWrong) {
                        if (selectBean.getIs_select()) {
                            holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.red));
                            holder.ivSelect.setBackgroundResource(R.mipmap.icon_wrong2);
                            holder.ivSelect.setText("");
                        } else {
                            if (selectBean.isRight()) {
                                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.chezhu_color));
                                holder.ivSelect.setBackgroundResource(R.mipmap.icon_right);
                                holder.ivSelect.setText("");
                            } else {
                                holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                                holder.ivSelect.setBackgroundResource(R.drawable.circle_grey_24);
                                holder.ivSelect.setText(selectBean.getKey());
                            }

                        }
                    } else {
                        // Correct answer: the picked option shows the right icon and the others
                        // show their keys.
                        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                        if (selectBean.getIs_select()) {
                            holder.ivSelect.setBackgroundResource(R.mipmap.icon_right);
                            holder.ivSelect.setText("");
                        } else {
                            holder.ivSelect.setText(selectBean.getKey());
                            holder.ivSelect.setBackgroundResource(R.drawable.circle_grey_24);
                        }
                    }
                } else {
                    // Before grading, the same right icon marks the current pick.
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                    if (selectBean.getIs_select()) {
                        holder.ivSelect.setBackgroundResource(R.mipmap.icon_right);
                        holder.ivSelect.setText("");
                    } else {
                        holder.ivSelect.setText(selectBean.getKey());
                        holder.ivSelect.setBackgroundResource(R.drawable.circle_grey_24);
                    }
                }
            }
        } else {
            if (see) {
                // answer must be non-null here.
                if (answer.contains(selectBean.getKey())) {
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.chezhu_color));
                    holder.ivSelect.setBackgroundResource(R.mipmap.icon_right);
                    holder.ivSelect.setText("");
                } else {
                    holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.ivSelect.setBackgroundResource(R.drawable.circle_grey_24);
                    holder.ivSelect.setText(selectBean.getKey());
                }
            } else {
                // Once graded, multi-choice rows show the correct set taken from answer, not the
                // user's picks.
                if (isDo) {
                    if (answer.contains(selectBean.getKey())) {
                        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.chezhu_color));
                        holder.ivSelect.setBackgroundResource(R.mipmap.icon_right);
                        holder.ivSelect.setText("");
                    } else {
                        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                        holder.ivSelect.setText(selectBean.getKey());
                        holder.ivSelect.setBackgroundResource(R.drawable.circle_grey_24);
                    }
                } else {
                    // Ungraded multi-choice picks get the ico1 icon rather than the right icon.
                    if (selectBean.getIs_select()) {
                        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.chezhu_color));
                        holder.ivSelect.setBackgroundResource(R.mipmap.ico1);
                        holder.ivSelect.setText("");
                    } else {
                        holder.tvTitle.setTextColor(ContextCompat.getColor(context, R.color.black));
                        holder.ivSelect.setText(selectBean.getKey());
                        holder.ivSelect.setBackgroundResource(R.drawable.circle_grey_24);
                    }
                }

            }
        }
        // position is the adapter row, so the first choice sits after the detail row that opens
        // the list; clicks pass a null view and are dropped once isDo is set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItenClickListener != null) {
                    if (!isDo) {
                        onItenClickListener.onItemClick(null, position);
                    }
                }
            }
        });
    }


    /**
     * Maps optionType 0 to a choice row, 1 to the detail row, and any other value to the answer
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.get(position).getOptionType() == 0) {
            return ItemViewType.EXAM_OPTION.ordinal();
        } else if (mList.get(position).getOptionType() == 1) {
            return ItemViewType.EXAM_DETAIL.ordinal();
        } else {
            return ItemViewType.EXAM_ANSWER.ordinal();
        }
    }

    /**
     * Only ordinals serve as view types, so reordering the constants changes the integers, but
     * both mapping methods stay consistent.
     */
    public enum ItemViewType {
        EXAM_DETAIL,
        EXAM_OPTION,
        EXAM_ANSWER
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before setNewData or the constructor
        // supplies a list.
        return mList == null ? 0 : mList.size();
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        onItenClickListener = itemClickListener;
    }

    /**
     * Replaces the rows and the question state in one call, drops any recorded checked positions,
     * and redraws every row.
     */
    public void setNewData(List<SubjectBean.OptionsBean> mList, boolean isDo, boolean isWrong, String type,
                           String answer, int current_position, Project mProject) {
        this.mList = mList;
        this.isDo = isDo;
        this.isWrong = isWrong;
        this.answer = answer;
        this.type = type;
        this.current_position = current_position;
        this.mProject = mProject;
        if (mSelectedPositions != null) {
            mSelectedPositions.clear();
        }
        notifyDataSetChanged();
    }


    /**
     * Choice row: option text plus a button used as the key and status indicator.
     */
    public class ListItemViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        Button ivSelect;

        ListItemViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    /**
     * onItemClick receives a null view from this adapter; addAnswerParse receives the question
     * index, current_position.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);

        void addAnswerParse(int position);
    }

    /**
     * Detail row holder; its tag field is bound to view id tv_tab.
     */
    private class ExamDetailViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubjectTitle, tvTag;

        public ExamDetailViewHolder(View itemView) {
            super(itemView);
            tvTag = itemView.findViewById(R.id.tv_tab);
            tvSubjectTitle = itemView.findViewById(R.id.tv_subjectTitle);
        }
    }

    /**
     * Answer row holder; viewAnswer is the block toggled to reveal the correct answer and
     * explanation.
     */
    private class ExamAnswerViewHolder extends RecyclerView.ViewHolder {
        TextView tvSubjectAnswer, tvAnswerParse, tvAnswerParseTips, tvOk;
        View viewAnswer;

        public ExamAnswerViewHolder(View itemView) {
            super(itemView);
            viewAnswer = itemView.findViewById(R.id.view_answer);
            tvSubjectAnswer = itemView.findViewById(R.id.tv_subjectAnswer);
            tvAnswerParse = itemView.findViewById(R.id.tv_answer_parse);
            tvOk = itemView.findViewById(R.id.tv_ok);
            tvAnswerParseTips = itemView.findViewById(R.id.tv_answer_parse_tip);
        }
    }
}
