/*
 * Drives the exam-prediction screen end to end under Robolectric. One test answers two practice
 * questions of the 30-question subject, opens the prediction from the home screen, and checks its
 * counters, its pie chart and the share intent it builds. The other opens the prediction with no
 * records, then the explanation screen. The pie helper turns the chart into one comparable string,
 * so each assertion checks the centre text and every slice at once.
 */
package com.pelrevex.pelrevex;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.pelrevex.pelrevex.activity.ExamPredictActivity;
import com.pelrevex.pelrevex.activity.MainActivity;
import com.pelrevex.pelrevex.activity.NewExamActivity;
import com.pelrevex.pelrevex.activity.PredictActivity;
import com.pelrevex.pelrevex.activity.SubjectTypeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PredictTest extends AppTest {

    /**
     * Builds a string of the chart's centre text followed by each slice value, formatted to two
     * decimals and separated by spaces, in the data set's order.
     */
    private static String pie(ExamPredictActivity predict) {
        PieChart chart = predict.findViewById(R.id.pie_chart);
        PieDataSet set = chart.getData().getDataSet();
        StringBuilder sb = new StringBuilder(chart.getCenterText());
        for (int i = 0; i < set.getEntryCount(); i++) sb.append(String.format(" %.2f", set.getEntryForIndex(i).getY()));
        return sb.toString();
    }

    @Test
    public void predictionFromPracticeRecords() throws Exception {
        registerAndLogin();
        MainActivity home = start(MainActivity.class, null);
        waitFor(() -> texts(home).contains("0/30"));                   // 外科学 has 30 questions
        home.findViewById(R.id.ll_practice).performClick();
        SubjectTypeActivity types = start(SubjectTypeActivity.class, shadowOf(home).getNextStartedActivity());
        RecyclerView list = view(types, R.id.rv_content);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        NewExamActivity exam = openExam(shadowOf(types).getNextStartedActivity());
        row(exam, 1).performClick();                                   // Q1 (D): A is wrong
        // Moves to the second question before answering it, so the two answers give 1 right and 1
        // wrong, with 2 of 30 questions done.
        exam.<ViewPager>findViewById(R.id.vp_pager).setCurrentItem(1);
        row(exam, 4).performClick();                                   // Q2 (D): right
        leave(exam);

        home.findViewById(R.id.tv_process_predicted).performClick();
        ExamPredictActivity predict = start(ExamPredictActivity.class, shadowOf(home).getNextStartedActivity());
        assertTrue(texts(predict).contains("答对题：1\n正确率：50.00%\n答错题：1\n错误率：50.00%\n已答题：2\n完成率：6.67%"));
        // Worked: 2/30 done is 6.67%, times 40% gives 2.67; 1/30 right is 3.33%, times 60% gives
        // 2.00; together 4.67. The slices are 1/30, 1/30 and 28/30.
        assertEquals("通过率\n4.67% 3.33 3.33 93.33", pie(predict));  // 2/30*40% + 1/30*60%; wrong, right, undone

        // The title-bar share icon starts a chooser whose title carries the same pass rate and
        // whose wrapped send intent carries the download page in its text.
        predict.findViewById(R.id.iv_customtv_right).performClick();
        Intent chooser = shadowOf(predict).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(chooser.getStringExtra(Intent.EXTRA_TITLE).contains("预测通过率达,4.67%"));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("medical_download.html"));
    }

    @Test
    public void noRecordsAndThePredictScreen() throws Exception {
        // No login happens here, and the category id extra alone picks the subject. With no
        // answers every rate is zero and the undone slice takes the whole 100.
        ExamPredictActivity predict = start(ExamPredictActivity.class, new Intent().putExtra("talroren_category_id", "2"));
        assertTrue(texts(predict).contains("答对题：0\n正确率：0.00%\n答错题：0\n错误率：0.00%\n已答题：0\n完成率：0.00%"));
        assertEquals("通过率\n0.00% 0.00 0.00 100.00", pie(predict));

        // The 40% and 60% weights stated on this screen are the ones that give 4.67 in the test
        // above.
        PredictActivity layout = start(PredictActivity.class, null);
        assertTrue(texts(layout).contains("拿证预测"));
        assertTrue(texts(layout).contains("完成率占40%，正确率占60%"));
    }
}
