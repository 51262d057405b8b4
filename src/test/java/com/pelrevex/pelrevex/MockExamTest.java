/*
 * Drives the paid mock exam from the course info screen through buying, answering, handing in and
 * the result screen, ending with the average shown on the home screen. The helpers share one
 * pattern: tap, then idle the main looper so that dialogs and started activities exist before they
 * are read. buy replaces PayTask.gateway so that payment completes at once. submit confirms the
 * hand-in dialog and returns the intent for the result screen. choose runs that result screen and
 * passes its result back into the exam through receiveResult. Each test logs in before buying.
 */
package com.pelrevex.pelrevex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pelrevex.pelrevex.activity.BuyCourseActivity;
import com.pelrevex.pelrevex.activity.CourseExamInfoActivity;
import com.pelrevex.pelrevex.activity.ExamActivity;
import com.pelrevex.pelrevex.activity.ExamFinishInfoActivity;
import com.pelrevex.pelrevex.activity.MainActivity;
import com.pelrevex.pelrevex.activity.NewExamActivity;
import com.pelrevex.pelrevex.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MockExamTest extends AppTest {

    /**
     * Runs the tasks already queued on the main looper without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Buys a subject through BuyCourseActivity, the payment answering paid. */
    private void buy(String category) throws Exception {
        // The gateway ignores the order and returns one fixed resultStatus, so tapping pay
        // finishes the buy screen without a real payment.
        PayTask.gateway = order -> Collections.singletonMap("resultStatus", "9000");
        BuyCourseActivity buy = start(BuyCourseActivity.class, new Intent().putExtra("talroren_category_id", category));
        waitFor(() -> texts(buy).contains("合计"));
        buy.findViewById(R.id.btn_pay).performClick();
        // The buy screen finishing is the sign that the payment went through.
        waitFor(buy::isFinishing);
    }

    /** Hands in the paper (交卷, then 确定) and returns the intent of the result screen. */
    private static Intent submit(NewExamActivity exam) {
        exam.findViewById(R.id.tv_customtv_right).performClick();
        idle();
        // cd_positive confirms the hand-in here; in the leave dialog the same id keeps the exam
        // going.
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        idle();
        return shadowOf(exam).getNextStartedActivity();
    }

    /** Opens the result screen, taps one of its choices and hands its answer back to the exam. */
    private ExamFinishInfoActivity choose(NewExamActivity exam, Intent finish, int choice) {
        ExamFinishInfoActivity result = start(ExamFinishInfoActivity.class, finish);
        result.findViewById(choice).performClick();
        // Handing the result screen's code and intent to the exam's shadow does what the system
        // does on return, so the exam acts on the choice made.
        shadowOf(exam).receiveResult(finish, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        idle();
        return result;
    }

    @Test
    public void mockExamFromBuyingToResultAndAverage() throws Exception {
        registerAndLogin();
        ActivityController<CourseExamInfoActivity> infoScreen = track(Robolectric.buildActivity(CourseExamInfoActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseExamInfoActivity.class).putExtra("talroren_category_id", "1"))).setup();
        CourseExamInfoActivity info = infoScreen.get();
        // Until the subject is bought, the buy panel shows and the course details stay hidden.
        waitFor(() -> info.findViewById(R.id.ll_buy).isShown());       // not bought: the buy panel
        assertFalse(info.findViewById(R.id.ll_course_info).isShown());
        info.findViewById(R.id.btn_buy).performClick();
        Intent toBuy = shadowOf(info).getNextStartedActivity();
        assertEquals(BuyCourseActivity.class.getName(), toBuy.getComponent().getClassName());
        buy(toBuy.getStringExtra("talroren_category_id"));
        // After the pause and resume, the info screen finds the subject bought and shows the
        // course details.
        infoScreen.pause().resume();                                   // back from buying
        waitFor(() -> info.findViewById(R.id.ll_course_info).isShown());
        assertTrue(texts(info).contains("考题数量：30题\n考试时间：90分钟\n合格标准：80分（满分100分）"));
        info.findViewById(R.id.tv_start).performClick();

        NewExamActivity exam = openExam(shadowOf(info).getNextStartedActivity());
        assertEquals("1/30", text(exam, R.id.tv_selectProject));
        assertEquals("交卷", text(exam, R.id.tv_customtv_right));
        // Moving the clock on five seconds takes the 90-minute timer from 90:00 to 89:55, so it
        // counts down from the exam time stated on the info screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("89:55", text(exam, R.id.tv_customtv_right2));
        // Rows count from the question stem at 0, so option A is row 1 and C is row 3.
        row(exam, 3).performClick();                                   // Q1: C is right
        exam.<ViewPager>findViewById(R.id.vp_pager).setCurrentItem(1);
        row(exam, 1).performClick();                                   // Q2: A is wrong
        exam.onBackPressed();
        idle();
        // Two questions have been answered, and the leave dialog states that count.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您已做2题,确认要放弃本次考试吗?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();   // 继续考试
        assertFalse(exam.isFinishing());
        exam.findViewById(R.id.tv_customtv_right).performClick();
        idle();
        // 30 questions less the 2 answered leaves 28 undone, the number the hand-in dialog
        // reports.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还有28题未做,确认交卷吗?"));
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_positive).performClick();
        idle();
        Intent finish = shadowOf(exam).getNextStartedActivity();

        // tv_error keeps only the wrong answers, so with one wrong the exam then shows 1/1 and
        // holds the first question.
        ExamFinishInfoActivity result = choose(exam, finish, R.id.tv_error);
        // One right answer out of thirty gives a score of 1, below the pass mark of 80, so the
        // fail text shows.
        assertTrue(texts(result).contains("很遗憾未能通过考试！\n考试科目：儿科学基础\n考试得分：1分\n考试用时："));
        assertEquals("1/1", text(exam, R.id.tv_selectProject));       // the wrong one alone
        assertTrue(texts(row(exam, 0)).contains("1、正常足月儿出生时平均体重约为"));

        MainActivity home = start(MainActivity.class, null);
        waitFor(() -> texts(home).contains("外科学"));
        // The only finished exam scored 1, so the home screen's average is 1.
        assertTrue(texts(home).contains("平均成绩：1"));
    }

    @Test
    public void resitReviewAndPass() throws Exception {
        registerAndLogin();
        buy("2");
        CourseExamInfoActivity info = start(CourseExamInfoActivity.class, new Intent().putExtra("talroren_category_id", "2"));
        waitFor(() -> info.findViewById(R.id.ll_course_info).isShown());
        info.findViewById(R.id.tv_start).performClick();
        NewExamActivity exam = openExam(shadowOf(info).getNextStartedActivity());
        row(exam, 1).performClick();                                   // Q1 (E): A is wrong
        Intent finish = submit(exam);

        // Retaking resets the paper: the position goes back to 1/30 and the answer row stays
        // hidden. Row 6 is the answer row because this question's five options fill rows 1 to 5.
        choose(exam, finish, R.id.tv_re_exam);                         // a clean paper, answerable again
        assertEquals("1/30", text(exam, R.id.tv_selectProject));
        assertFalse(row(exam, 6).findViewById(R.id.view_answer).isShown());
        // Row 5 is option E, the right answer, so the correct-answer toast shows.
        row(exam, 5).performClick();
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());

        // tv_paper opens the paper for review, where the second question shows its answer without
        // having been answered.
        choose(exam, submit(exam), R.id.tv_paper);                     // review: every answer shown
        exam.<ViewPager>findViewById(R.id.vp_pager).setCurrentItem(1);
        assertTrue(row(exam, 5).findViewById(R.id.view_answer).isShown());

        // The start and end times are stored 65 × 60 × 1000 = 3,900,000 ms apart, which the result
        // screen shows as 65分00秒.
        long end = System.currentTimeMillis();                       // an exam of 65 minutes
        SPUtil.putString(RuntimeEnvironment.getApplication(), "exam_start_time", String.valueOf(end - 65 * 60 * 1000));
        SPUtil.putString(RuntimeEnvironment.getApplication(), "exam_end_time", String.valueOf(end));
        // A score of 80 equals the pass mark and still gives the passing text, so reaching the
        // mark exactly counts as a pass.
        ExamFinishInfoActivity passed = start(ExamFinishInfoActivity.class, new Intent(finish).putExtra("testScore", 80));
        assertTrue(texts(passed).contains("恭喜通过考试！"));
        assertTrue(texts(passed).contains("考试用时：65分00秒"));
    }

    /** An exam left before its time is up is not handed in when the time would have run out. */
    @Test
    public void leftExamIsNotHandedInLater() throws Exception {
        registerAndLogin();
        buy("2");
        CourseExamInfoActivity info = start(CourseExamInfoActivity.class, new Intent().putExtra("talroren_category_id", "2"));
        waitFor(() -> info.findViewById(R.id.ll_course_info).isShown());
        info.findViewById(R.id.tv_start).performClick();
        Intent paper = shadowOf(info).getNextStartedActivity();
        // Both the older ExamActivity and NewExamActivity are opened on the same paper and then
        // left, so neither should hand it in later.
        ExamActivity old = start(ExamActivity.class, paper);
        waitFor(() -> old.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        leave(old);
        NewExamActivity exam = openExam(paper);
        exam.onBackPressed();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.cd_negative).performClick();   // 确定放弃
        assertTrue(exam.isFinishing());
        leave(exam);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        // 91 minutes is past the 90-minute exam time, so any timer still running would have fired
        // by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(91));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // exam_count still being 0 shows that no hand-in was recorded.
        assertEquals(0, SPUtil.getInt(RuntimeEnvironment.getApplication(), "exam_count", 0));
    }
}
