package com.pelrevex.pelrevex;

import android.app.Activity;
import android.content.Intent;

import com.pelrevex.pelrevex.activity.ExamFinishInfoActivity;
import com.pelrevex.pelrevex.activity.MainActivity;
import com.pelrevex.pelrevex.activity.RecommendForPrizeActivity;
import com.pelrevex.pelrevex.activity.ShareFriendsActivity;
import com.pelrevex.pelrevex.bean.CourseExamBean;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.talroren.talroren.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShareTest extends AppTest {

    /** Opens the share board, picks WeChat (third), returns the text handed to the system share sheet. */
    private static String share(Activity activity, int icon) {
        click(activity, icon);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("成功了", ShadowToast.getTextOfLatestToast());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Sharing the app from the home title bar sends the server's share resource. */
    @Test
    public void shareAppSendsTheServersShareResource() throws Exception {
        MainActivity home = track(Robolectric.buildActivity(MainActivity.class)).setup().get();
        // the share resource is asked for before the course brief, and the server answers in order
        waitFor(() -> texts(home).contains("/30"));
        assertEquals("住培考试 " + server.getBaseUrl() + "/download", share(home, R.id.iv_title_right));
    }

    /** Sharing an exam result when the share resource failed sends the fallback content. */
    @Test
    public void shareExamResultFallsBackWithoutTheServersResource() throws Exception {
        System.setProperty("api.base", "http://127.0.0.1:1"); // nothing listens there: the request fails
        SPUtil.putString(RuntimeEnvironment.getApplication(), "exam_start_time", "1700000000000");
        SPUtil.putString(RuntimeEnvironment.getApplication(), "exam_end_time", "1700000600000");
        Intent extras = new Intent().putExtra("testScore", 85).putExtra("talroren_category_id", "2")
                .putExtra("examInfo", JsonUtil.parseJsonToBean(
                        "{\"success\":1,\"list\":{\"user_name\":\"学员\",\"title\":\"内科\"}}", CourseExamBean.class));
        ExamFinishInfoActivity result = start(ExamFinishInfoActivity.class, extras);
        waitFor(() -> "网络连接错误,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("我正在参加住陪考试，推荐一款95%的住院医师都在用的过考神器！ "
                + "http://download.example/api/Index/medical_download.html", share(result, R.id.iv_customtv_right));
    }

    /** The share and prize screens show and bind; the WeChat callback entry starts (and closes). */
    @Test
    public void shareScreensStart() {
        ShareFriendsActivity friends = start(ShareFriendsActivity.class, null);
        assertTrue(texts(friends).contains("推荐有奖") && texts(friends).contains("朋友圈"));
        click(friends, R.id.iv_weixin);
        RecommendForPrizeActivity prize = start(RecommendForPrizeActivity.class, null);
        assertTrue(texts(prize).contains("住培宝典派发红包，速来领取") && texts(prize).contains("立即领取"));
        click(prize, R.id.tv_receive);
        assertTrue(start(WXEntryActivity.class, null).isFinishing());
    }
}
