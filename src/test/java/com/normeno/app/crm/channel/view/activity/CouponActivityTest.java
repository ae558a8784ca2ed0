/*
 * Drives the coupon screen through Robolectric. An empty merchant id starts nothing, while a real
 * id starts the activity. Its tab fragments each request their coupon type from the server, and
 * the tab titles carry the counts. The test then selects the third tab, whose fragment requests
 * type 4, and checks the status badge on that tab's first row.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.CouponFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A customer's coupons, by status tab, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CouponActivityTest {

    /**
     * Built from an account and password and applied around every test in this class, so the test
     * method does not log in itself.
     */
    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    @Test
    public void listsTheCustomersCouponsWithCountsOnTheTabs() throws Exception {
        Activity launcher = ScreenTests.launcher();
        // An empty merchant id must not start the activity; the null check below confirms that no
        // intent was queued on the launcher.
        CouponActivity.Companion.start(launcher, "");
        assertNull(Shadows.shadowOf(launcher).getNextStartedActivity());
        CouponActivity.Companion.start(launcher, "5000");
        // The intent queued by start is popped from the launcher's shadow and replayed into a full
        // lifecycle; setup runs create, start and resume.
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Runs the main-looper work posted by the network replies, so the lists and tab titles are
        // bound before they are read.
        ShadowLooper.idleMainLooper();

        assertTrue(ScreenTests.serverCalls().contains("GET /app/merchant/queryVoucher?merchantId=5000&type=2"));
        CouponFragment available = null;
        // The fragment is matched by its "type" argument, not by position; if none matches,
        // available stays null and the assertion below fails with a NullPointerException.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof CouponFragment && "2".equals(f.getArguments().getString("type"))) available = (CouponFragment) f;
        assertEquals("满500减50", available.getListAdapter().getData().get(0).getTemplateName());
        SlidingTabLayout tabs = screen.findViewById(R.id.tl_tab);
        // Each title carries its count in parentheses; the seeded data has one coupon per status,
        // so each tab reads (1).
        assertEquals("未使用(1)", tabs.getTitleView(0).getText().toString());
        assertEquals("已使用(1)", tabs.getTitleView(1).getText().toString());
        assertEquals("已过期(1)", tabs.getTitleView(2).getText().toString());

        // Index 2 is the third tab ("已过期"); idling lets its type 4 request return before the list
        // is read.
        tabs.setCurrentTab(2);
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenTests.serverCalls().contains("GET /app/merchant/queryVoucher?merchantId=5000&type=4"));
        CouponFragment expired = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof CouponFragment && "4".equals(f.getArguments().getString("type"))) expired = (CouponFragment) f;
        // Passes whether the badge is GONE or INVISIBLE; only VISIBLE fails.
        assertNotEquals(View.VISIBLE, ScreenTests.row(expired, 0).findViewById(R.id.tv_fivepl_to_fivepl).getVisibility());   // not 生效中
    }
}
