/*
 * Tests buying a course with a price option and a coupon, buying a VIP plan after the trial ends,
 * and paying without a login. Payment runs through PayTask.gateway, which AppTest clears before
 * each test: payUnpaidThenPaid first pays with no gateway set and expects the unfinished-payment
 * toast, then installs a gateway that records the order string. This test object joins EventBus to
 * collect PayEvents, and later screens read the purchase back from the StubServer.
 */
package com.pelrevex.pelrevex;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.pelrevex.pelrevex.activity.BuyCourseActivity;
import com.pelrevex.pelrevex.activity.BuyVipActivity;
import com.pelrevex.pelrevex.activity.CouponActivity;
import com.pelrevex.pelrevex.activity.CourseExamInfoActivity;
import com.pelrevex.pelrevex.activity.ExperienceEndActivity;
import com.pelrevex.pelrevex.activity.LoginActivity;
import com.pelrevex.pelrevex.activity.MyExaminationActivity;
import com.pelrevex.pelrevex.activity.PaySuccessActivity;
import com.pelrevex.pelrevex.activity.ShareFriendsActivity;
import com.pelrevex.pelrevex.activity.SubjectTypeActivity;
import com.pelrevex.pelrevex.bean.UserInfoBean;
import com.pelrevex.pelrevex.event.PayEvent;
import com.pelrevex.pelrevex.utils.NetUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BuyTest extends AppTest {
    private final List<PayEvent> events = new ArrayList<>();
    private final List<String> orders = new ArrayList<>();

    /**
     * EventBus calls this for each posted PayEvent once payUnpaidThenPaid has registered this
     * object.
     */
    @Subscribe
    public void onPay(PayEvent event) {
        events.add(event);
    }

    /** Clicks pay: first the stand-in answers unpaid (the app says so), then a paid answer goes on to PaySuccess. */
    private void payUnpaidThenPaid(final android.app.Activity activity) throws Exception {
        activity.findViewById(R.id.btn_pay).performClick();
        waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        // The unpaid attempt must leave the activity open and start nothing.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Registering only now keeps the unpaid attempt out of events; the default bus is reset
        // per test.
        EventBus.getDefault().register(this);
        PayTask.gateway = order -> {
            orders.add(order);
            // With resultStatus 9000 the test expects exactly one PayEvent with paySuccess set,
            // the activity finished and PaySuccessActivity started.
            return Collections.singletonMap("resultStatus", "9000");
        };
        activity.findViewById(R.id.btn_pay).performClick();
        waitFor(activity::isFinishing);
        assertEquals(1, events.size());
        assertTrue(events.get(0).getMsg().paySuccess);
        assertEquals(PaySuccessActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A price option, a coupon from CouponActivity, pay; then the order, the bank in my banks, and the mock exam open. */
    @Test
    public void buyCourseWithCouponUnlocksTheSubject() throws Exception {
        registerAndLogin();
        final BuyCourseActivity buy = start(BuyCourseActivity.class, new Intent().putExtra("talroren_category_id", "2"));
        final RecyclerView prices = view(buy, R.id.rv_price);
        // Category 2 lists three options; the total is 68 before any click and 98 after picking
        // the second, the half-year one.
        waitFor(() -> prices.getChildCount() == 3);
        assertTrue(texts(buy), texts(buy).contains("内科\n三个月\n内科题库 90天\n半年\n内科题库 180天\n一年"));
        assertTrue(texts(buy).contains("合计：¥68"));
        prices.getChildAt(1).performClick();
        assertTrue(texts(buy).contains("合计：¥98"));

        buy.findViewById(R.id.rl_coupon).performClick();
        // The coupon row starts CouponActivity with editMode 1; the test starts it from that
        // intent and hands its result back through receiveResult, since each activity is driven on
        // its own.
        Intent pick = shadowOf(buy).getNextStartedActivity();
        assertEquals(1, pick.getIntExtra("editMode", 0));
        final CouponActivity coupons = start(CouponActivity.class, pick);
        waitFor(() -> texts(coupons).contains("新人优惠券"));
        // Confirming at once returns the new-user coupon, worth 10, so the total becomes 98 - 10 =
        // 88.
        coupons.findViewById(com.arkui.fz_tools.R.id.tv_customtv_right).performClick();
        shadowOf(buy).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertTrue(texts(buy), texts(buy).contains("新人优惠券 -¥10\n合计：¥88"));

        payUnpaidThenPaid(buy);
        assertEquals(Collections.singletonList("subject=半年&total_amount=88"), orders);

        // Started without extras, this screen loads the latest purchase itself and shows the
        // category, 30 questions, the expiry and Alipay.
        final PaySuccessActivity paid = start(PaySuccessActivity.class, null);
        waitFor(() -> texts(paid).contains("内科"));
        assertTrue(texts(paid), texts(paid).contains("内科\n题目数量：\n30题\n有效期至：\n"));
        assertTrue(texts(paid).contains("支付宝"));

        final MyExaminationActivity mine = start(MyExaminationActivity.class, null);
        final RecyclerView banks = view(mine, R.id.rv_mine_exam);
        // My banks now holds exactly the bought bank, 180 days at 88.
        waitFor(() -> banks.getChildCount() == 1);
        assertTrue(texts(banks), texts(banks).contains("内科\n内科题库 180天\n￥ 88\n题目数量：\n30题"));
        // Open goes to SubjectTypeActivity and renew to BuyCourseActivity, both for category 2.
        banks.getChildAt(0).findViewById(R.id.tv_open_lib).performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertEquals(SubjectTypeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("talroren_category_id"));
        banks.getChildAt(0).findViewById(R.id.tv_renewal).performClick();
        Intent renew = shadowOf(mine).getNextStartedActivity();
        assertEquals(BuyCourseActivity.class.getName(), renew.getComponent().getClassName());
        assertEquals("2", renew.getStringExtra("talroren_category_id"));

        // Once bought, category 2's mock exam info shows its 30 questions.
        final CourseExamInfoActivity exam = start(CourseExamInfoActivity.class, new Intent().putExtra("talroren_category_id", "2"));
        waitFor(() -> texts(exam).contains("考题数量：30题"));
    }

    /** Trial over -> buy VIP (or share); a VIP plan paid; the VIP profile gives the VIP entry in my banks. */
    @Test
    public void trialOverBuyVipThenVipEntry() throws Exception {
        // The trial-end screen routes to buying VIP or sharing even before any login.
        ExperienceEndActivity end = start(ExperienceEndActivity.class, new Intent().putExtra("talroren_category_id", "2"));
        end.findViewById(R.id.tv_buy_vip).performClick();
        assertEquals(BuyVipActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
        // Idling between the clicks lets butterknife accept the second one; without it the share
        // click would be ignored.
        shadowOf(Looper.getMainLooper()).idle();
        end.findViewById(R.id.tv_share_friends).performClick();
        assertEquals(ShareFriendsActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());

        registerAndLogin();
        final BuyVipActivity vip = start(BuyVipActivity.class, null);
        final RecyclerView plans = view(vip, R.id.rv_vip);
        // Two plans are shown; the second, the yearly one at 298, is bought.
        waitFor(() -> plans.getChildCount() == 2);
        assertTrue(texts(plans), texts(plans).contains("198元\n半年VIP\n全部科室题库 180天\n298元\n年度VIP"));
        plans.getChildAt(1).performClick();
        payUnpaidThenPaid(vip);
        assertEquals(Collections.singletonList("subject=年度VIP&total_amount=298"), orders);

        final PaySuccessActivity paid = start(PaySuccessActivity.class, null);
        waitFor(() -> texts(paid).contains("年度VIP"));
        // Category 3 was never bought on its own, yet its mock exam info opens after the VIP
        // purchase.
        final CourseExamInfoActivity exam = start(CourseExamInfoActivity.class, new Intent().putExtra("talroren_category_id", "3"));
        waitFor(() -> texts(exam).contains("考题数量：30题"));

        final List<UserInfoBean.ListBean> profile = new ArrayList<>();
        // The profile is fetched through NetUtils to check is_vip is 1 and to build the user_info
        // extra.
        NetUtils.getUserInfo(vip, profile::add);
        waitFor(() -> !profile.isEmpty());
        assertEquals("1", profile.get(0).getIs_vip());
        // The extra has the reply shape success 1 with the profile under list.
        String userInfo = "{\"success\":1,\"list\":" + new Gson().toJson(profile.get(0)) + "}";
        final MyExaminationActivity mine = start(MyExaminationActivity.class, new Intent().putExtra("user_info", userInfo));
        RecyclerView banks = view(mine, R.id.rv_mine_exam);
        waitFor(() -> banks.getChildCount() == 1);
        // A VIP profile gives a single entry for all departments with 10000+ questions and the VIP
        // end date.
        assertTrue(texts(banks), texts(banks).contains("全部科室题\n题目数量：\n10000+\n有效期：\n" + profile.get(0).getVip_end_time()));
        banks.getChildAt(0).findViewById(R.id.tv_open_lib).performClick();
        // For VIP, opening finishes with RESULT_OK and startTest true instead of starting an
        // activity.
        assertEquals(MyExaminationActivity.RESULT_OK, shadowOf(mine).getResultCode());
        assertTrue(shadowOf(mine).getResultIntent().getBooleanExtra("startTest", false));
        assertTrue(mine.isFinishing());
    }

    /** Without a login: paying asks to log in; my banks shows its empty text. */
    @Test
    public void withoutLoginPayAsksToLogIn() throws Exception {
        final BuyCourseActivity buy = start(BuyCourseActivity.class, new Intent().putExtra("talroren_category_id", "1"));
        waitFor(() -> ((RecyclerView) view(buy, R.id.rv_price)).getChildCount() == 2);
        // Paying with no stored login starts LoginActivity.
        buy.findViewById(R.id.btn_pay).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(buy).getNextStartedActivity().getComponent().getClassName());
        final MyExaminationActivity mine = start(MyExaminationActivity.class, null);
        // Logged out, my banks shows its empty view.
        waitFor(() -> mine.findViewById(R.id.tv_empty).isShown());
    }
}
