/*
 * Checks as lina that 我的账单 lists only her two bills, with ST202612-1002 first, and that her own
 * bill's detail opens with its title. Asking for another rep's bill number must give the 账单不存在
 * toast. The session rule applies her account to the test, and detail starts BillDetailActivity
 * and builds it from the intent that was started.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.MyBillFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** 我的账单: the signed-in rep's own bills, and no one else's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyBillActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("lina", "abc123");

    @Test
    public void aRepSeesHerOwnBillsOnly() {
        Activity from = ScreenTests.launcher();
        MyBillActivity.Companion.start(from);
        // The screen is built from the intent that start recorded, so it gets the extras the app
        // sets.
        MyBillActivity screen = Robolectric.buildActivity(MyBillActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        MyBillFragment bills = (MyBillFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(2, bills.getListAdapter().getData().size());
        assertEquals("账单号：ST202612-1002", ((TextView) ScreenTests.row(bills, 0).findViewById(R.id.tv_mybill_no)).getText().toString());

        // ST202611-1002 is one of lina's bills, and its detail title reads 2026-11账单.
        assertEquals("2026-11账单", ((TextView) detail(screen, "ST202611-1002").findViewById(R.id.tv_title)).getText().toString());
        // 张伟's bill is not hers to see
        detail(screen, "ST202612");
        assertEquals("账单不存在", ShadowToast.getTextOfLatestToast());
    }

    private static BillDetailActivity detail(Activity from, String statementNo) {
        // start only records an intent on from; the next line takes that intent and builds the
        // activity from it.
        BillDetailActivity.Companion.start(from, statementNo);
        BillDetailActivity detail = Robolectric.buildActivity(BillDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return detail;
    }
}
