/*
 * Robolectric tests of the home screen that MainActivity shows, using the data served at
 * server.getBaseUrl(). The private helper builds and tracks the activity, then waits until the
 * subject row holds three children and a "/30" practice counter is on screen, so each test starts
 * from a filled screen. Values stored before that call through SPUtil or ACache, such as an
 * average score or a saved practice record, are what the screen reads when it fills. The tests
 * then tap the subject row, the article tabs, the banner pages and the all-subjects pop-up, and
 * check the texts shown or the intents started.
 */
package com.pelrevex.pelrevex;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pelrevex.pelrevex.activity.BuyVipActivity;
import com.pelrevex.pelrevex.activity.MainActivity;
import com.pelrevex.pelrevex.activity.WebviewActivity;
import com.pelrevex.pelrevex.utils.ACache;
import com.pelrevex.pelrevex.utils.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    private MainActivity home() throws Exception {
        final MainActivity activity = track(Robolectric.buildActivity(MainActivity.class)).setup().get();
        waitFor(() -> this.<RecyclerView>view(activity, R.id.rv_item).getChildCount() == 3
                && texts(activity).contains("/30"));
        return activity;
    }

    /** Subjects sorted by title length (the second one picked), count, score, tabs, article and banner taps. */
    @Test
    public void homeShowsSubjectsCountTabsAndOpensArticles() throws Exception {
        // Stored before the screen is built so that its first fill reads it; the 76 comes back as
        // 平均成绩：76 below.
        SPUtil.putInt(RuntimeEnvironment.getApplication(), "exam_averange_score", 76);
        MainActivity home = home();
        RecyclerView row = view(home, R.id.rv_item);
        assertEquals("内科\n外科学\n外科学\n儿科学基础\n", texts(row));
        // No record is saved for the subject picked at start, so the counter reads 0 done of 30.
        assertEquals("0/30", this.<android.widget.TextView>view(home, R.id.tv_practice_count).getText().toString());
        assertTrue(texts(home).contains("平均成绩：76"));

        RecyclerView articles = view(home, R.id.rv_content);
        assertTrue(texts(articles).contains("住培常见问题解答"));
        // The exam-information tab replaces the list content: its articles appear, and those of
        // the default tab are gone, as the next assertion checks.
        home.findViewById(R.id.ll_exam_information).performClick();
        waitFor(() -> texts(articles).contains("各省结业考核合格线汇总"));
        assertTrue(!texts(articles).contains("住培常见问题解答"));
        articles.getChildAt(1).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so each check sees only
        // the start caused by the tap just before it.
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        // The article address is the server base followed by /article/ and the article id, passed
        // under intent_parameter.
        assertEquals(server.getBaseUrl() + "/article/a5", web.getStringExtra("intent_parameter"));
        home.findViewById(R.id.ll_exam_dynamic).performClick();
        waitFor(() -> texts(articles).contains("住培常见问题解答"));

        // The banner's first child is its pager, whose children are the pages; here there are two,
        // the first opening BuyVipActivity and the second an article.
        ViewGroup pager = (ViewGroup) this.<ViewGroup>view(home, R.id.bgabanner).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 2);
        pager.getChildAt(0).performClick();
        assertEquals(BuyVipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        pager.getChildAt(1).performClick();
        assertEquals(server.getBaseUrl() + "/article/a4", shadowOf(home).getNextStartedActivity().getStringExtra("intent_parameter"));
    }

    /** A home screen started after the first one was destroyed gets fragments of its own. */
    @Test
    public void aNewHomeScreenGetsItsOwnFragments() throws Exception {
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        // The fragments under tags "0" and "1" are kept so that the second activity's fragments
        // can be compared with them by identity.
        Fragment main = first.get().getSupportFragmentManager().findFragmentByTag("0");
        Fragment news = first.get().getSupportFragmentManager().findFragmentByTag("1");
        // The first controller is not tracked; it is taken through pause, stop and destroy here,
        // so the second screen is built only after the first is gone.
        first.pause().stop().destroy();
        MainActivity second = home();
        assertNotSame(main, second.getSupportFragmentManager().findFragmentByTag("0"));
        assertNotSame(news, second.getSupportFragmentManager().findFragmentByTag("1"));
    }

    /** A logged-in user who taps the prediction before the subjects came gets nothing opened. */
    @Test
    public void predictionBeforeTheSubjectsCameOpensNothing() throws Exception {
        SPUtil.putBoolean(RuntimeEnvironment.getApplication(), "login_state", true);
        // With api.base no longer pointing at the test server, the tap on the prediction comes
        // before any subjects have arrived.
        System.setProperty("api.base", "http://127.0.0.1:1");
        MainActivity home = track(Robolectric.buildActivity(MainActivity.class)).setup().get();
        settle();
        click(home, R.id.tv_process_predicted);
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** Picking a subject in the row or in the all-subjects pop-up shows that subject's saved count. */
    @Test
    public void pickingASubjectShowsItsOwnPracticeCount() throws Exception {
        HashMap<String, Integer> record = new HashMap<>();
        // The saved right count 4 and wrong count 1 belong to one subject; the counter adds them,
        // so picking that subject shows 4 + 1 = 5 of 30.
        record.put("talroren_exam_wright2_21", 4);
        record.put("talroren_exam_wrong2_21", 1);
        ACache.get(RuntimeEnvironment.getApplication()).put("talroren_exam_record2", record);
        MainActivity home = home();
        // The subject picked at start is not the one with the saved record, so the counter starts
        // at 0/30.
        assertEquals("0/30", texts(view(home, R.id.tv_practice_count)).trim());

        this.<RecyclerView>view(home, R.id.rv_item).getChildAt(0).performClick(); // 内科
        waitFor(() -> texts(view(home, R.id.tv_practice_count)).equals("5/30\n"));

        home.findViewById(R.id.ll_category_all).performClick();
        // The pop-up is reached through the application shadow's latest popup window, since it is
        // not part of the activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView all = popup.getContentView().findViewById(R.id.rv_category);
        waitFor(() -> all.getChildCount() == 3);
        all.getChildAt(1).performClick(); // 外科学
        waitFor(() -> texts(view(home, R.id.tv_practice_count)).equals("0/30\n"));
        // Picking a subject in the pop-up also closes it.
        assertTrue(!popup.isShowing());
    }
}
