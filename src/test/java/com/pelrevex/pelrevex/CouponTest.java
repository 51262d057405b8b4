/*
 * Tests CouponActivity's two tabs, usable coupons under couponType 0 and expired ones under 1,
 * each a fragment holding its own list. Pick mode must return the clicked usable coupon even after
 * switching to the expired tab, the expired list must load a second page when scrolled to its end,
 * and plain mode only lists.
 */
package com.pelrevex.pelrevex;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrevex.pelrevex.activity.CouponActivity;
import com.pelrevex.pelrevex.bean.CouponResponse;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CouponTest extends AppTest {

    /** The tab's list (0 usable, 1 expired). */
    static RecyclerView tab(CouponActivity activity, int type) {
        // Matches fragments by their couponType argument rather than position; no match fails the
        // test with an AssertionError.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("couponType") == type) {
                return f.getView().findViewById(R.id.rv_coupon);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** Pick mode: usable and expired coupons of the user in their tabs; the chosen one goes back. */
    @Test
    public void pickModeReturnsTheChosenUsableCoupon() throws Exception {
        registerAndLogin();
        final CouponActivity activity = start(CouponActivity.class, new Intent().putExtra("editMode", 1));
        // Each tab loads on its own, so the wait covers both lists.
        waitFor(() -> texts(tab(activity, 0)).contains("有效期") && texts(tab(activity, 1)).contains("有效期"));
        String usable = texts(tab(activity, 0)), expired = texts(tab(activity, 1));
        // Each coupon appears in only one tab: the new-user one is usable, the other two named
        // ones are expired.
        assertTrue(usable, usable.contains("新人优惠券") && usable.contains("题库立减券\n全部科目通用\n有效期至 2099-06-30"));
        assertFalse(usable, usable.contains("春季备考券"));
        assertTrue(expired, expired.contains("春季备考券") && expired.contains("国庆优惠券"));
        assertFalse(expired, expired.contains("新人优惠券"));

        // Clicking the second usable row marks it and unmarks the first.
        tab(activity, 0).getChildAt(1).performClick();
        waitFor(() -> tab(activity, 0).getChildAt(1).findViewById(R.id.cb_selector).isShown());
        assertFalse(tab(activity, 0).getChildAt(0).findViewById(R.id.cb_selector).isShown());
        ((ViewGroup) activity.findViewById(R.id.tablayout)).getChildAt(1).performClick();   // the expired tab
        // Switching to the expired tab before confirming shows the choice outlives the tab change.
        View confirm = activity.findViewById(com.arkui.fz_tools.R.id.tv_customtv_right);
        assertEquals("确定", ((TextView) confirm).getText().toString());
        confirm.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(CouponActivity.RESULT_OK, shadow.getResultCode());
        // The result carries the clicked coupon, id 2 worth 20, as a Serializable extra.
        CouponResponse.Coupon coupon = (CouponResponse.Coupon) shadow.getResultIntent().getSerializableExtra("coupon");
        assertEquals("2", coupon.getCoupon_id());
        assertEquals(20, coupon.getPrice());
        assertTrue(activity.isFinishing());
    }

    /** The expired tab holds 11 coupons: scrolling to its end loads the second page. */
    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        registerAndLogin();
        final CouponActivity activity = start(CouponActivity.class, null);
        waitFor(() -> texts(tab(activity, 1)).contains("有效期"));
        RecyclerView expired = tab(activity, 1);
        // getOriginAdapter reaches the data behind the swipe list's wrapping adapter.
        BaseQuickAdapter<?, ?> coupons = (BaseQuickAdapter<?, ?>) ((SwipeMenuRecyclerView) expired).getOriginAdapter();
        // The first page stops at 10 of the 11 expired coupons.
        assertEquals(10, coupons.getData().size());
        expired.smoothScrollToPosition(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the list asks 1 s after the end shows
        // The second page arrives on another thread, so the test waits; settle then checks no
        // further page follows, leaving 11 with id 13 last.
        waitFor(() -> coupons.getData().size() > 10);
        settle();
        assertEquals(11, coupons.getData().size());
        assertEquals("13", ((CouponResponse.Coupon) coupons.getData().get(10)).getCoupon_id());
    }

    /** Plain mode: my coupons, no confirm button, no selection marks. */
    @Test
    public void plainModeOnlyLists() throws Exception {
        registerAndLogin();
        final CouponActivity activity = start(CouponActivity.class, null);
        waitFor(() -> texts(tab(activity, 0)).contains("有效期"));
        // Without editMode the plain title shows, the confirm button stays hidden and rows carry
        // no check mark.
        assertTrue(texts(activity).contains("我的优惠券"));
        assertFalse(activity.findViewById(com.arkui.fz_tools.R.id.tv_customtv_right).isShown());
        assertFalse(tab(activity, 0).getChildAt(0).findViewById(R.id.cb_selector).isShown());
    }
}
