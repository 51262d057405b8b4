/*
 * Checks the news page of MainActivity, opened with tv_tab_information. The page under fragment
 * tag "1" becomes visible while the page under "0" is hidden. Its recommended topics, article
 * list, both article tabs and two banner pages each open the expected screen or article address.
 */
package com.pelrevex.pelrevex;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelrevex.pelrevex.activity.BuyVipActivity;
import com.pelrevex.pelrevex.activity.MainActivity;
import com.pelrevex.pelrevex.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTest {

    /** The news tab: articles, recommended topics, both tabs, banner; each tap opens its page. */
    @Test
    public void newsTabShowsArticlesTopicsAndBannerAndOpensThem() throws Exception {
        MainActivity main = track(Robolectric.buildActivity(MainActivity.class)).setup().get();
        main.findViewById(R.id.tv_tab_information).performClick();
        // Views are looked up inside the news fragment's view because the home page uses the same
        // ids (rv_content, bgabanner, ll_exam_information), and a lookup on the whole activity
        // could return the home page's copy.
        ViewGroup news = (ViewGroup) main.getSupportFragmentManager().findFragmentByTag("1").getView();
        waitFor(() -> news.isShown() && texts(news).contains("儿科病史采集技巧"));
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("0").getView().isShown());
        RecyclerView topics = news.findViewById(R.id.rv_recommend);
        RecyclerView articles = news.findViewById(R.id.rv_content);
        assertEquals("心电图快速判读\n抗菌药物合理使用\n儿童生长曲线解读\n", texts(topics));

        // The third topic links to article b6, at the server base.
        topics.getChildAt(2).performClick();
        assertEquals(server.getBaseUrl() + "/article/b6", shadowOf(main).getNextStartedActivity().getStringExtra("intent_parameter"));
        articles.getChildAt(0).performClick();
        assertEquals(server.getBaseUrl() + "/article/b1", shadowOf(main).getNextStartedActivity().getStringExtra("intent_parameter"));

        // Switching tabs replaces the list: a topic title now appears among the articles, and the
        // first tab's article is gone.
        news.findViewById(R.id.ll_exam_information).performClick();
        waitFor(() -> texts(articles).contains("抗菌药物合理使用"));
        assertFalse(texts(articles).contains("儿科病史采集技巧"));
        articles.getChildAt(1).performClick();
        assertEquals(WebviewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        news.findViewById(R.id.ll_exam_dynamic).performClick();
        waitFor(() -> texts(articles).contains("儿科病史采集技巧"));

        // As on the home page, the banner's first child is its pager, with one child per page.
        ViewGroup pager = (ViewGroup) ((ViewGroup) news.findViewById(R.id.bgabanner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() == 2);
        pager.getChildAt(0).performClick();
        assertEquals(BuyVipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        pager.getChildAt(1).performClick();
        // Only the end of the address is compared; the start is the server base.
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("intent_parameter").endsWith("/article/b4"));
    }
}
