/*
 * Shows a pass forecast for one exam category, built from answer statistics held in an ACache.
 * setRootView reads the category id from the launching intent, reads the category's question total
 * and a map of counters from the cache, and sums the counters whose keys contain the right or
 * wrong tag for that category. It then calls initView, which formats the right, wrong and
 * completion rates and draws a ring chart. The chart's center text comes from
 * generateCenterSpannableText, which also fills passString. The share action on the right title
 * icon puts passString into the chooser title, so the share text depends on initView having run
 * first.
 */
package com.pelrevex.pelrevex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arkui.fz_tools.ui.BaseActivity;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.utils.ACache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExamPredictActivity extends BaseActivity implements OnChartValueSelectedListener {

    @BindView(R.id.pie_chart)
    PieChart mPieChart;
    @BindView(R.id.tv_true)
    TextView mTvTrue;
    @BindView(R.id.tv_right_rate)
    TextView mTvRightRate;
    @BindView(R.id.tv_wrong)
    TextView mTvWrong;
    @BindView(R.id.tv_wrong_rate)
    TextView mTvWrongRate;
    @BindView(R.id.tv_un_do)
    TextView mTvUndo;
    @BindView(R.id.tv_un_do_rate)
    TextView mTvUndoRate;
    /**
     * Both counts start at 0 and only grow while setRootView adds up the cached counters.
     */
    private int rightCount;
    private int wrongCount;
    private String category_id;
    private ACache mCache;
    /**
     * Question total for the category; it stays 0 when the cache has no entry.
     */
    private int examCount;
    /**
     * Written only by generateCenterSpannableText and read by sharePredict.
     */
    private String passString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // When answeredCount is zero, both rates show 0.00% instead of dividing by zero.
        int answeredCount = wrongCount + rightCount;
        mTvTrue.setText("答对题：" + rightCount);
        if (answeredCount != 0) {
            // The right and wrong rates divide by the answered count, not by examCount. For
            // example, 30 right and 10 wrong give 30/40*100, shown as "75.00"; the wrong rate is
            // 25.00.
            String s = String.format("%.2f", rightCount / (float) (rightCount + wrongCount) * 100.0);
            mTvRightRate.setText("正确率：" + s + "%");
        } else {
            mTvRightRate.setText("正确率：0.00%");
        }
        mTvWrong.setText("答错题：" + wrongCount);
        if (answeredCount != 0) {
            String s = String.format("%.2f", wrongCount / (float) (rightCount + wrongCount) * 100.0);
            mTvWrongRate.setText("错误率：" + s + "%");
        } else {
            mTvWrongRate.setText("错误率：0.00%");
        }
        mTvUndo.setText("已答题：" + (rightCount + wrongCount));
        if (examCount != 0) {
            // Completion divides by the total. With 40 answered out of 100 it shows "40.00%". The
            // float cast prevents integer division, which would give 0 here.
            String s = String.format("%.2f", (rightCount + wrongCount) / (float) examCount * 100);
            mTvUndoRate.setText("完成率：" + s + "%");
        } else {
            mTvUndoRate.setText("完成率：0.00%");
        }

        // With percent values on, each slice is drawn as its share of the sum of all entries.
        mPieChart.setUsePercentValues(true);
        Description description = mPieChart.getDescription();
        description.setEnabled(false);
        mPieChart.setDragDecelerationFrictionCoef(0.95f);
        //设置圆弧中心是否有洞，如果有洞显示的就是环状的，有洞之后可以设置圆弧中心的颜色
        mPieChart.setDrawHoleEnabled(true);
        //设置中心的颜色
        mPieChart.setHoleColor(Color.WHITE);
        mPieChart.setTransparentCircleColor(Color.WHITE);
        mPieChart.setTransparentCircleAlpha(110);
        mPieChart.setHoleRadius(70f);
        mPieChart.setTransparentCircleRadius(61f);
        mPieChart.setDrawCenterText(true);
        // At 270 degrees the first slice starts at the top of the ring, and rotation is then
        // locked.
        mPieChart.setRotationAngle(270);
        mPieChart.setRotationEnabled(false);
        mPieChart.setHighlightPerTapEnabled(false);
        //给环状中心加文字，带上作用颜色
        mPieChart.setCenterText(generateCenterSpannableText(examCount, rightCount, wrongCount));
        //添加数据
        ArrayList<PieEntry> yValues = new ArrayList<>();
        // With no total, the two zero slices are invisible and the gray slice fills the whole
        // ring.
        if (examCount == 0) {
            yValues.add(new PieEntry(0, ""));
            yValues.add(new PieEntry(0, ""));
            yValues.add(new PieEntry(100, ""));
        } else {
            // Entries go in the order wrong, right, unanswered, which must match the color order
            // in setData. For a total of 100 with 30 right and 10 wrong, the values are 10, 30 and
            // 60.
            yValues.add(new PieEntry((float) wrongCount / examCount * 100, ""));
            yValues.add(new PieEntry((float) rightCount / examCount * 100, ""));
            yValues.add(new PieEntry((float) (examCount - rightCount - wrongCount) / examCount * 100, ""));
        }
        setData(yValues);
        mPieChart.animateY(1400, Easing.EaseInOutQuart);
        Legend llg = mPieChart.getLegend();
        llg.setEnabled(false);
        mPieChart.setDrawEntryLabels(false);
        mPieChart.setOnChartValueSelectedListener(this);
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_exam_predict);
        ButterKnife.bind(this);
        mCache = ACache.get(ExamPredictActivity.this);
        category_id = getIntent().getStringExtra("talroren_category_id");
        // The cached object must be an Integer, or this cast throws. The lookup runs twice: once
        // for the null check and once for the value.
        examCount = mCache.getAsObject("category_exam_count") == null ? 0 : (int) mCache.getAsObject("category_exam_count");
        // Unchecked cast: the cached object is expected to be a HashMap<String, Integer>, or
        // iterating it fails.
        HashMap<String, Integer> result = (HashMap<String, Integer>) mCache.getAsObject(getExamRecordTagStr());
        if (result != null && !result.isEmpty()) {
            for (Map.Entry<String, Integer> entry : result.entrySet()) {
                // The check uses contains, not equals, so any key that embeds the tag is counted.
                // A key containing both tags would add to both counts.
                if (entry.getKey().contains(getRightTagStr())) {
                    rightCount += entry.getValue();
                }
                if (entry.getKey().contains(getWrongTagStr())) {
                    wrongCount += entry.getValue();
                }
            }
        }
        setTitle("拿证预测");
        setRightIcon(R.mipmap.ic_transfer);
        // Runs only after the counts and examCount are loaded, because initView reads them.
        initView();
    }

    /**
     * All three keys append category_id. If the intent lacks the extra, string concatenation
     * appends "null".
     */
    private String getExamRecordTagStr() {
        return "talroren_exam_record" + category_id;
    }

    private String getRightTagStr() {
        return "talroren_exam_wright" + category_id;
    }

    private String getWrongTagStr() {
        return "talroren_exam_wrong" + category_id;
    }

    @Override
    protected void onRightClick() {
        sharePredict();
    }

    private void sharePredict() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "拿住培资格证，来住培考试阿app,97.56%的用户推荐使用 http://download.example/api/Index/medical_download.html");
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, "我正在考住培资格证，预测通过率达," + passString + "你也来试试吧！"));
    }

    //给环状中心加文字
    private SpannableString generateCenterSpannableText(int totalCount, int rightCount, int wrongCount) {
        float rate;
        // A zero total gives a rate of 0 and avoids dividing by zero.
        if (totalCount == 0) {
            rate = 0;
        } else {
            // 40% weight on completion, 60% on correct answers
            rate = (float) ((rightCount + wrongCount) * 0.4 / totalCount + (double) rightCount / totalCount * 0.6) * 100;
        }
        // Example: a total of 100, 30 right and 10 wrong give (40*0.4/100 + 30/100*0.6)*100 = 16 +
        // 18 = 34, so passString becomes "34.00%".
        passString = String.format("%.2f", rate) + "%";
        SpannableString s = new SpannableString("通过率\n" + passString);
        // The size span covers the three-character label at indices 0 to 3. The color span starts
        // at 3, so it covers the newline and the percentage.
        s.setSpan(new RelativeSizeSpan(1.2f), 0, 3, 0);
        // Rates up to and including 80 use wuliu_color, and higher rates use themeColor; 34.00
        // takes the first.
        if (rate <= 80) {
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wuliu_color)), 3, s.length(), 0);
        } else {
            s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.themeColor)), 3, s.length(), 0);
        }
        return s;
    }

    //设置数据
    private void setData(ArrayList<PieEntry> yValues) {
        //一个饼状图
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Colors are applied to entries in list order: wrong, right, unanswered.
        colors.add(getResources().getColor(R.color.wuliu_color));
        colors.add(getResources().getColor(R.color.themeColor));
        colors.add(getResources().getColor(R.color.gray));

        pieDataSet.setColors(colors);

        PieData pieData = new PieData(pieDataSet);
        //百分比显示
        pieData.setValueFormatter(new PercentFormatter());
        // Values are not drawn, so the formatter and the text size and color settings have no
        // visible effect while this stays false.
        pieData.setDrawValues(false);
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.WHITE);
        mPieChart.setData(pieData);

        //设置highlight高亮显示效果
        mPieChart.highlightValues(null);
        // Forces a redraw with the new data.
        mPieChart.invalidate();
    }

    /**
     * Selection callbacks do nothing; per-tap highlighting is already turned off in initView.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
