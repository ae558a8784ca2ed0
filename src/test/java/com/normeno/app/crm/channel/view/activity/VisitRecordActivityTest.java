/*
 * Opens one customer's visit record list as a signed-in leader and checks the request, the rows
 * and the detail that a row opens. The request must name the customer and carry no user id, so the
 * list is by customer rather than by rep. Rows reuse the visit list layout, with the date column
 * shown, and a tap passes the visit id to VisitDetailActivity.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.VisitRecordFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A customer's visits from the server stand-in, each row opening the visit. */
@RunWith(RobolectricTestRunner.class)
public class VisitRecordActivityTest {

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    @Test
    public void listsTheCustomersVisitsAndARowOpensItsDetail() throws Exception {
        ScreenTests.logIn("zhangwei", "123456");
        Activity launcher = ScreenTests.launcher();
        // Started for one customer id, with null as the second argument.
        VisitRecordActivity.Launcher.start(launcher, "5001", null);
        VisitRecordActivity screen = Robolectric.buildActivity(VisitRecordActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        VisitRecordFragment list = (VisitRecordFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);

        assertEquals("拜访记录", ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString());
        // Without a userId the query selects by customer only.
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.contains("/visit/listVisit") && c.contains("merchantId=5001")
                && !c.contains("userId")));
        // The customer has two visits, and the second row is checked for its store and date.
        assertEquals(2, list.getListAdapter().getData().size());
        View second = ScreenTests.row(list, 1);
        assertEquals("康宁药店", ((TextView) second.findViewById(R.id.tvStore)).getText().toString());
        assertEquals("2026-12-08", ((TextView) second.findViewById(R.id.isExitTime)).getText().toString());
        // The date column is visible on these rows, not just filled in.
        assertEquals(View.VISIBLE, second.findViewById(R.id.isExitTime).getVisibility());

        // A row tap starts the detail screen with that visit's id as the "visit_id" extra.
        second.performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(VisitDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9023", next.getStringExtra("visit_id"));
    }
}
