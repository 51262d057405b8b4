/*
 * Follows the wrong-question review from the home screen. With nothing answered it shows the empty
 * state. The same chapter is then practised with one wrong single-choice answer, one right
 * single-choice answer and one wrong multiple-choice answer. The review then lists only the two
 * wrong questions, renumbered from 1.
 */
package com.pelrevex.pelrevex;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.pelrevex.pelrevex.activity.MainActivity;
import com.pelrevex.pelrevex.activity.NewExamActivity;
import com.pelrevex.pelrevex.activity.SubjectTypeActivity;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WrongReviewTest extends AppTest {

    @Test
    public void wrongQuestionsFromTheHomeScreen() throws Exception {
        registerAndLogin();
        MainActivity home = start(MainActivity.class, null);
        waitFor(() -> texts(home).contains("外科学"));
        home.findViewById(R.id.tv_exam_wrong).performClick();          // the chosen subject: 外科学
        Intent wrongTypes = shadowOf(home).getNextStartedActivity();
        // The review goes through the same subject-type screen, with isWrong set to true.
        assertTrue(wrongTypes.getBooleanExtra("isWrong", false));
        SubjectTypeActivity types = start(SubjectTypeActivity.class, wrongTypes);
        RecyclerView list = view(types, R.id.rv_content);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();                             // 普通外科
        Intent review = shadowOf(types).getNextStartedActivity();

        NewExamActivity none = openExam(review);                       // nothing answered yet
        assertTrue(none.findViewById(R.id.tv_no_wrong).isShown());
        assertFalse(none.findViewById(R.id.ll_bottom).isShown());
        leave(none);

        // The same intent with isWrong false opens the chapter as ordinary practice.
        NewExamActivity practice = openExam(new Intent(review).putExtra("isWrong", false));
        row(practice, 1).performClick();                               // Q1 (D): A is wrong
        practice.<ViewPager>findViewById(R.id.vp_pager).setCurrentItem(1);
        row(practice, 4).performClick();                               // Q2 (D): right
        // No page change follows, so the next click lands on Q3 only if the screen moves on by
        // itself after the right answer; three seconds of looper time let that happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        row(practice, 1).performClick();                               // Q3 (ABC): A alone is wrong
        // A multiple-choice answer is submitted with the OK button in row 5, not by the option
        // click.
        row(practice, 5).findViewById(R.id.tv_ok).performClick();
        leave(practice);

        NewExamActivity wrong = openExam(review);
        // Two wrong questions are listed, Q1 and Q3, and the correctly answered Q2 is left out;
        // the second page numbers Q3 as 2.
        assertEquals("1/2", this.<TextView>view(wrong, R.id.tv_selectProject).getText().toString());
        assertTrue(texts(row(wrong, 0)).contains("1、急性阑尾炎最典型的症状是"));
        assertTrue(texts(row(wrong, 5)).contains("正确答案: D"));
        wrong.<ViewPager>findViewById(R.id.vp_pager).setCurrentItem(1);
        assertTrue(texts(row(wrong, 0)).contains("2、急性胆囊炎的典型表现有"));
    }
}
