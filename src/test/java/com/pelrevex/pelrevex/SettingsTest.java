/*
 * Covers the settings and help screens: sending feedback, the FAQ list and how its server reply is
 * kept, the cache size and clearing, the about page, and update checks for both a newer and the
 * current version. Several tests point the api.base system property at a closed local port or at
 * the test server, then reopen a screen to see whether it went back to the network. The toast
 * count, or a fresh toast, tells which happened.
 */
package com.pelrevex.pelrevex;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.pelrevex.pelrevex.activity.AbouyUsActivity;
import com.pelrevex.pelrevex.activity.CommonQuestionActivity;
import com.pelrevex.pelrevex.activity.FeedBackActivity;
import com.pelrevex.pelrevex.activity.SettingActivity;
import com.pelrevex.pelrevex.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /** Feedback: the counter follows the text, empty text is refused, sent text reaches the server. */
    @Test
    public void feedbackIsCountedRefusedWhenEmptyAndSent() throws Exception {
        registerAndLogin();
        FeedBackActivity feedback = start(FeedBackActivity.class, null);
        EditText text = view(feedback, R.id.et_text);
        // Text of only spaces counts as empty and is refused with a toast.
        text.setText("   ");
        click(feedback, R.id.tv_commit);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        text.setText("题目解析太少");
        // The counter shows the characters typed against a limit of 1000; the six characters here
        // give 6/1000.
        assertTrue(texts(feedback).contains("6/1000"));
        click(feedback, R.id.tv_commit);
        waitFor(feedback::isFinishing);
        List<Map<String, String>> kept = server.getState().getFeedback();
        assertEquals("题目解析太少", kept.get(kept.size() - 1).get("content"));
        // The last stored entry is this one, and it carries a non-empty user id from the logged-in
        // account.
        assertFalse(kept.get(kept.size() - 1).get("user_id").isEmpty());
    }

    /** The FAQ list comes from the server once; the second open shows it with no request. */
    @Test
    public void faqIsLoadedOnceThenCached() throws Exception {
        CommonQuestionActivity first = start(CommonQuestionActivity.class, null);
        waitFor(() -> texts(first).contains("如何购买题库？"));
        ExpandableListView list = view(first, R.id.listview);
        // Four question groups come from the test server's FAQ reply.
        assertEquals(4, list.getExpandableListAdapter().getGroupCount());

        System.setProperty("api.base", "http://127.0.0.1:1"); // a request now would fail with a toast
        CommonQuestionActivity second = start(CommonQuestionActivity.class, null);
        settle();
        assertEquals(4, this.<ExpandableListView>view(second, R.id.listview).getExpandableListAdapter().getGroupCount());
        // No toast means no failed request, so the second screen built its list without asking the
        // server.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    /** An error reply to the FAQ request is not kept: the next open asks the server again. */
    @Test
    public void faqErrorReplyIsAskedAgain() throws Exception {
        // Every request now gets an error reply with success 0.
        answerEveryRequestWith("{\"success\":0,\"msg\":\"系统繁忙\"}");
        CommonQuestionActivity first = start(CommonQuestionActivity.class, null);
        settle();
        // On the error reply no adapter is set at all, so the list stays empty.
        assertEquals(null, this.<ExpandableListView>view(first, R.id.listview).getExpandableListAdapter());

        // With the real server reachable again, the FAQ appearing on the second open shows that
        // the error reply was not kept.
        System.setProperty("api.base", server.getBaseUrl());
        CommonQuestionActivity second = start(CommonQuestionActivity.class, null);
        waitFor(() -> texts(second).contains("如何购买题库？"));
    }

    /** Settings: about, a newer version (dialog, download page), the latest version, clear cache. */
    @Test
    public void settingsAboutUpdateAndClearCache() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 2048 bytes, which the settings row shows as 2048/1024 = 2.00KB.
            out.write(new byte[2048]);
        }
        SettingActivity settings = start(SettingActivity.class, null);
        assertTrue(texts(settings).contains("2.00KB"));
        click(settings, R.id.cov_clearCache);
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the row reads 0B and the file is gone.
        assertTrue(texts(settings).contains("0B") && !cached.exists());

        click(settings, R.id.cov_aboutUs);
        assertEquals(AbouyUsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(texts(start(AbouyUsActivity.class, null)).contains("版本号：1.0.0"));

        click(settings, R.id.cov_checkUpdate);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        // The server reports 2.1.0 as the latest version, newer than the installed 1.0.0 shown on
        // the about page, so a dialog offers the update.
        assertTrue(texts(update.getWindow().getDecorView()).contains("最新版本2.1.0"));
        update.findViewById(R.id.cd_negative).performClick(); // 立即更新
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), page.getComponent().getClassName());
        // The download page opens in the app's web view, with the server's download URL as its
        // parameter.
        assertEquals(server.getBaseUrl() + "/download", page.getStringExtra("intent_parameter"));
        assertTrue(texts(settings).contains("发现新版本：2.1.0"));
        click(settings, R.id.cov_checkUpdate); // known now: straight to the download page
        assertEquals(WebviewActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** Checking when this is the latest version says so, and checking again asks again. */
    @Test
    public void checkUpdateOnTheLatestVersion() throws Exception {
        // Setting the installed version name to the server's latest, 2.1.0, means the check finds
        // nothing newer.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "2.1.0";
        SettingActivity settings = start(SettingActivity.class, null);
        click(settings, R.id.cov_checkUpdate);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the recorded toasts means the next wait needs a new toast, which shows that the
        // second click checked again.
        ShadowToast.reset();
        click(settings, R.id.cov_checkUpdate);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing is started when there is no newer version.
        assertEquals(null, shadowOf(settings).getNextStartedActivity());
    }
}
