/*
 * Checks two ways a learner sends feedback on a question, both starting on the second question of
 * the exam opened with id "1". One is a report sent from the report screen, and the other is an
 * analysis written in the dialog offered when a question has none. Each test counts the server's
 * stored entries first, so it checks exactly one new entry and its fields, whatever earlier tests
 * stored.
 */
package com.pelrevex.pelrevex;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.pelrevex.pelrevex.activity.NewExamActivity;
import com.pelrevex.pelrevex.activity.ReportWrongTestActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReportTest extends AppTest {

    /** NewExamActivity on its second question (1002, which has no explanation), logged in. */
    private NewExamActivity secondQuestion() throws Exception {
        registerAndLogin();
        NewExamActivity exam = openExam("1");
        // Jumps without smooth scrolling, then runs the looper so the second page is built before
        // the tests look at it.
        this.<ViewPager>view(exam, R.id.vp_pager).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return exam;
    }

    /** "纠错题" opens ReportWrongTestActivity for the question shown; the server keeps the report. */
    @Test
    public void reportAWrongQuestion() throws Exception {
        NewExamActivity exam = secondQuestion();
        // btn_right4 is the button this test clicks to open the report screen for the question
        // shown.
        exam.findViewById(R.id.btn_right4).performClick();
        final ReportWrongTestActivity report = start(ReportWrongTestActivity.class, shadowOf(exam).getNextStartedActivity());
        int before = server.getState().getReports().size();
        EditText text = view(report, R.id.et_text);
        text.setText("   ");
        report.findViewById(R.id.tv_commit).performClick();
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());
        // Runs the main-looper work left by the refused click before the second click.
        shadowOf(Looper.getMainLooper()).idle();
        text.setText("正确答案应为3kg ");
        report.findViewById(R.id.tv_commit).performClick();
        waitFor(report::isFinishing);
        assertEquals("我们已成功收到您的举报信息并马上处理", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> reports = server.getState().getReports();
        assertEquals(before + 1, reports.size());
        assertEquals("1002", reports.get(before).get("test_pool_id"));
        // The report is tied to the question shown (1002), and its trailing space is trimmed
        // before it is stored.
        assertEquals("正确答案应为3kg", reports.get(before).get("report_content"));
    }

    /** A wrong answer on a question without an explanation shows the tip; its dialog sends an analysis. */
    @Test
    public void sendAnAnalysisOfAQuestion() throws Exception {
        ViewPager pager = view(secondQuestion(), R.id.vp_pager);
        View page = currentPage(pager);
        View tip = page.findViewById(R.id.tv_answer_parse_tip);
        // The tip stays hidden until an answer is given.
        assertFalse(tip.isShown());
        ((RecyclerView) page.findViewById(R.id.rv_option)).getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tip = page.findViewById(R.id.tv_answer_parse_tip);
        assertTrue(tip.isShown());
        assertEquals("该题暂无解析，我来创建", texts(tip).trim());

        tip.performClick();
        final Dialog dialog = ShadowDialog.getLatestDialog();
        EditText text = dialog.findViewById(R.id.et_note);
        int before = server.getState().getAnalyses().size();
        dialog.findViewById(R.id.btn_submit_note).performClick();
        assertEquals("试题解析内容不能为空！", ShadowToast.getTextOfLatestToast());
        // The escaped surrogate pair is refused with the no-emoji toast.
        text.setText("3kg\uD83D\uDE00");
        dialog.findViewById(R.id.btn_submit_note).performClick();
        assertEquals("暂不支持表情！", ShadowToast.getTextOfLatestToast());
        text.setText("正常足月儿出生体重约3kg");
        dialog.findViewById(R.id.btn_submit_note).performClick();
        // A successful submit closes the dialog, which marks that the server has replied.
        waitFor(() -> !dialog.isShowing());
        assertEquals("提交成功等待后台人员审核中", ShadowToast.getTextOfLatestToast());
        List<Map<String, String>> analyses = server.getState().getAnalyses();
        assertEquals(before + 1, analyses.size());
        assertEquals("1002", analyses.get(before).get("test_pool_id"));
        assertEquals("正常足月儿出生体重约3kg", analyses.get(before).get("analysis_content"));
    }
}
