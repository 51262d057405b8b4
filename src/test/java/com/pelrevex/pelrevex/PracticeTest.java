/*
 * Tests practice by question type. typeIntent opens SubjectTypeActivity for a subject, checks its
 * two types and returns the intent started by the tapped row. For subject 1, row 0 leads to a
 * 22-question type and row 1 to an 8-question one. That intent opens either NewExamActivity or the
 * older ExamActivity, and the helpers read or tap their position label, bottom circles and counts
 * dialog. The tests cover marking and showing answers, resuming where practice was left, an
 * undecodable reply, a rebuilt screen, and trial limits that depend on login and purchase.
 */
package com.pelrevex.pelrevex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelrevex.pelrevex.activity.ExamActivity;
import com.pelrevex.pelrevex.activity.ExperienceEndActivity;
import com.pelrevex.pelrevex.activity.LoginActivity;
import com.pelrevex.pelrevex.activity.NewExamActivity;
import com.pelrevex.pelrevex.activity.SubjectTypeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PracticeTest extends AppTest {

    /** The intent SubjectTypeActivity starts for the tapped question type of a subject. */
    private Intent typeIntent(String category, int row) throws Exception {
        SubjectTypeActivity types = start(SubjectTypeActivity.class, new Intent().putExtra("talroren_category_id", category));
        RecyclerView list = view(types, R.id.rv_content);
        // Waits until both type rows are laid out before checking their text and tapping.
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(types).contains("生长发育\n儿童营养"));
        list.getChildAt(row).performClick();
        return shadowOf(types).getNextStartedActivity();
    }

    private static String label(Activity exam) {
        return ((TextView) exam.findViewById(R.id.tv_selectProject)).getText().toString();
    }

    private static void page(NewExamActivity exam, int item) {
        exam.<ViewPager>findViewById(R.id.vp_pager).setCurrentItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolling comes first because findViewHolderForAdapterPosition returns null for a position
     * with no laid-out view; the click then jumps to that question.
     */
    private static void circle(Activity exam, int position) {
        RecyclerView bottom = exam.findViewById(R.id.rv_bottom);
        bottom.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        bottom.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The counts dialog opens from the position label, and the whole text of its window is
     * returned.
     */
    private static String countsDialog(Activity exam) {
        exam.findViewById(R.id.tv_selectProject).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void practiceMarksAnswersShowsThemAndResumes() throws Exception {
        Intent nutrition = typeIntent("1", 1);
        Intent growth = typeIntent("1", 0);
        NewExamActivity exam = openExam(nutrition);
        assertEquals("1/8", label(exam));
        // Rows count from the stem at 0, so A is row 1 and C is row 3; with four options, row 5 is
        // the answer row that shows after a wrong pick.
        row(exam, 1).performClick();                                   // Q1 (answer C): A is wrong
        assertTrue(row(exam, 5).findViewById(R.id.view_answer).isShown());
        assertTrue(texts(row(exam, 5)).contains("正确答案: C"));
        page(exam, 1);                                                 // Q2, multiple choice ABDE
        // Q2 has five options, so A, B, D and E are rows 1, 2, 4 and 5, and the confirm button
        // tv_ok sits in answer row 6.
        for (int option : new int[]{1, 2, 4, 5}) row(exam, option).performClick();
        row(exam, 6).findViewById(R.id.tv_ok).performClick();
        assertTrue(texts(row(exam, 6)).contains("正确答案: ABDE"));
        page(exam, 2);
        assertFalse(row(exam, 5).findViewById(R.id.view_answer).isShown());
        exam.findViewById(R.id.btn_right1).performClick();             // 看答案 on, then off
        assertTrue(row(exam, 5).findViewById(R.id.view_answer).isShown());
        exam.findViewById(R.id.btn_right1).performClick();
        assertFalse(row(exam, 5).findViewById(R.id.view_answer).isShown());
        row(exam, 3).performClick();                                   // Q3: C is right
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        // Three seconds after the right answer to Q3, the screen moves on to question 4, giving
        // 4/8.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("4/8", label(exam));
        // Q2 and Q3 are right and Q1 is wrong, which gives two right and one wrong.
        assertTrue(countsDialog(exam).contains("答对\n2题\n答错\n1题"));
        leave(exam);

        NewExamActivity other = openExam(growth);                    // another type: its questions only
        assertEquals("1/22", label(other));
        leave(other);

        // Reopening the same type resumes at question 4 with the same counts and shows
        // tv_back_position.
        NewExamActivity again = openExam(nutrition);                 // back where it was left
        assertEquals("4/8", label(again));
        assertTrue(again.findViewById(R.id.tv_back_position).isShown());
        assertTrue(countsDialog(again).contains("答对\n2题\n答错\n1题"));
    }

    /** A reply that does not decode ends the loading; a screen the system rebuilds shows its questions. */
    @Test
    public void undecodableReplyAndRebuiltScreen() throws Exception {
        Intent nutrition = typeIntent("1", 1);
        // The plain JSON reply is not the DES3-encoded form the screen decodes, so the open below
        // checks that loading still ends anyway.
        answerEveryRequestWith("{\"success\":0,\"msg\":\"系统繁忙\"}");  // plain, not the DES3 reply
        openExam(nutrition);                                          // waits for the loading to end
        // Points the API back at the test server for the screen built next.
        System.setProperty("api.base", server.getBaseUrl());

        ActivityController<NewExamActivity> screen = track(Robolectric.buildActivity(NewExamActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewExamActivity.class).putExtras(nutrition))).setup();
        waitFor(() -> label(screen.get()).equals("1/8"));
        // recreate destroys and rebuilds the activity, and the rebuilt screen must again show 1/8
        // with question 1.
        screen.recreate();
        waitFor(() -> label(screen.get()).equals("1/8"));
        assertTrue(texts(row(screen.get(), 0)).contains("1、"));
    }

    @Test
    public void trialEndsAtTenWithoutLoginAndAtTwentyUnbought() throws Exception {
        Intent growth = typeIntent("1", 0);
        NewExamActivity exam = openExam(growth);
        // Position 10 is the eleventh question; a guest is sent to LoginActivity, and the label
        // stays at 10/22.
        circle(exam, 10);
        assertEquals(LoginActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        assertEquals("10/22", label(exam));
        leave(exam);

        registerAndLogin();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        NewExamActivity member = openExam(growth);
        // Once logged in, position 15 opens freely: the label reads 16/22 and no activity is
        // started.
        circle(member, 15);
        assertEquals("16/22", label(member));
        assertNull(shadowOf(member).getNextStartedActivity());
        // Position 20, the 21st question, is beyond what an unbought subject allows:
        // ExperienceEndActivity starts with the subject id, and the label stays at 20/22.
        circle(member, 20);
        Intent end = shadowOf(member).getNextStartedActivity();
        assertEquals(ExperienceEndActivity.class.getName(), end.getComponent().getClassName());
        assertEquals("1", end.getStringExtra("talroren_category_id"));
        assertEquals("20/22", label(member));
    }

    @Test
    public void olderPracticeScreenMarksAnswers() throws Exception {
        Intent nutrition = typeIntent("1", 1);
        Intent growth = typeIntent("1", 0);
        ExamActivity old = start(ExamActivity.class, nutrition);
        RecyclerView options = view(old, R.id.rv_select2);
        // The older screen lists options in rv_select2, four for Q1, indexed from 0, so C is child
        // 2.
        waitFor(() -> options.getChildCount() == 4);
        assertEquals("1/8", label(old));
        options.getChildAt(2).performClick();                         // Q1: C is right
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("2/8", label(old));
        // A, B, D and E are children 0, 1, 3 and 4, confirmed with tv_ok.
        for (int option : new int[]{0, 1, 3, 4}) options.getChildAt(option).performClick();
        old.findViewById(R.id.tv_ok).performClick();                  // Q2: ABDE is right
        assertTrue(old.findViewById(R.id.view_answer).isShown());
        assertEquals("正确答案: ABDE", this.<TextView>view(old, R.id.tv_subjectAnswer).getText().toString());
        circle(old, 2);
        options.getChildAt(0).performClick();                         // Q3: A is wrong
        assertTrue(old.findViewById(R.id.view_answer).isShown());
        // Q4 is unanswered, so its answer stays hidden until iv_customtv_right is tapped, and its
        // analysis text is empty.
        circle(old, 3);                                               // Q4, unanswered, has no analysis
        assertFalse(old.findViewById(R.id.view_answer).isShown());
        assertTrue(old.findViewById(R.id.iv_customtv_right).isShown());
        old.findViewById(R.id.iv_customtv_right).performClick();      // show the answer
        assertTrue(old.findViewById(R.id.view_answer).isShown());
        assertEquals("", this.<TextView>view(old, R.id.tv_answer_parse).getText().toString());
        // Q1 and Q2 are right and Q3 is wrong.
        assertTrue(countsDialog(old).contains("答对\n2题\n答错\n1题"));
        leave(old);

        // The other type opened on the older screen starts at its own 1/22.
        ExamActivity other = start(ExamActivity.class, growth);
        waitFor(() -> options.getChildCount() > 0 && !label(other).isEmpty());
        assertEquals("1/22", label(other));
    }
}
