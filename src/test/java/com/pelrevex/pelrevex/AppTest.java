package com.pelrevex.pelrevex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.pelrevex.pelrevex.activity.NewExamActivity;
import com.pelrevex.pelrevex.activity.RegisterActivity;
import com.pelrevex.pelrevex.activity.SubjectTypeActivity;
import com.pelrevex.pelrevex.fragment.ExamFragment;
import com.pelrevex.server.StubServer;
import com.sun.net.httpserver.HttpServer;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the stand-in server on this machine (api.base points the app's HTTP
 * client at it), app singletons reset between tests, and helpers that wait for replies.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    private static int phones;
    private final List<ActivityController<?>> started = new ArrayList<>();
    private final List<HttpServer> replying = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty("api.base", server.getBaseUrl());
        for (String[] f : new String[][]{{"com.pelrevex.pelrevex.utils.SPUtil", "mSp"},
                {"com.pelrevex.pelrevex.fragment.MainFragment", "fragment"},
                {"com.pelrevex.pelrevex.fragment.InformationFragment", "fragment"},
                {"com.pelrevex.pelrevex.bean.Project", "instance"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        PayTask.gateway = null;
        // butterknife re-enables clicks from a task on the main looper, which a test's end can drop
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    @After
    public void destroyActivities() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished and destroyed by the app
            }
        }
        for (HttpServer http : replying) http.stop(0);
    }

    /** Points the app at a server on this machine that answers every request with this body. */
    protected void answerEveryRequestWith(String body) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        replying.add(http);
        System.setProperty("api.base", "http://127.0.0.1:" + http.getAddress().getPort());
    }

    /** Starts an activity (created, started, resumed) and destroys it after the test. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), type);
        if (intent != null) i.putExtras(intent);
        return track(Robolectric.buildActivity(type, i)).setup().get();
    }

    /** Registers a new phone number through RegisterActivity (the app stores the login); returns it. */
    protected String registerAndLogin() throws Exception {
        String phone = "139" + (10000000 + ++phones);
        final RegisterActivity register = start(RegisterActivity.class, null);
        this.<EditText>view(register, R.id.et_phone).setText(phone);
        register.findViewById(R.id.btn_next).performClick();
        waitFor(() -> register.findViewById(R.id.view_verification).isShown());
        this.<EditText>view(register, R.id.et_verification).setText(server.getState().lastSmsCode(phone));
        this.<EditText>view(register, R.id.et_password).setText("secret1");
        register.findViewById(R.id.btn_register).performClick();
        waitFor(register::isFinishing);
        return phone;
    }

    protected <V extends View> V view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected <T extends Activity> ActivityController<T> track(ActivityController<T> controller) {
        started.add(controller);
        return controller;
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** The texts of all shown TextViews under a view, in layout order. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), sb);
        }
    }

    protected static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Clicks a view as a user would: butterknife ignores a click until the looper ran after the last one. */
    protected static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for about a second, for replies that change nothing on the screen. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** Opens a category's first question type in NewExamActivity as SubjectTypeActivity starts it. */
    protected NewExamActivity openExam(String categoryId) throws Exception {
        SubjectTypeActivity types = start(SubjectTypeActivity.class, new Intent().putExtra("talroren_category_id", categoryId));
        final RecyclerView rv = view(types, R.id.rv_content);
        waitFor(() -> rv.getChildCount() > 0);
        rv.getChildAt(0).performClick();
        return openExam(shadowOf(types).getNextStartedActivity());
    }

    /** The page a ViewPager shows now (its other children are the pages beside it). */
    protected static View currentPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return null;
    }

    /** Leaves a started activity (paused, stopped, destroyed), as going back does. */
    protected void leave(Activity activity) {
        for (ActivityController<?> c : started) if (c.get() == activity) c.pause().stop().destroy();
    }

    /** Starts NewExamActivity and waits for its questions. */
    protected NewExamActivity openExam(Intent intent) throws Exception {
        NewExamActivity exam = start(NewExamActivity.class, intent);
        waitFor(() -> exam.findViewById(R.id.loading_view).getVisibility() == View.GONE);
        return exam;
    }

    /** Row pos (0 the question, then its options, last the answer row) of the question NewExamActivity shows. */
    protected static View row(NewExamActivity exam, int pos) {
        int item = exam.<ViewPager>findViewById(R.id.vp_pager).getCurrentItem();
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamFragment && f.getArguments().getInt("current_position") == item && f.getView() != null) {
                RecyclerView options = (RecyclerView) f.getView();
                options.scrollToPosition(pos);
                shadowOf(Looper.getMainLooper()).idle();
                return options.findViewHolderForAdapterPosition(pos).itemView;
            }
        }
        return null;
    }
}
