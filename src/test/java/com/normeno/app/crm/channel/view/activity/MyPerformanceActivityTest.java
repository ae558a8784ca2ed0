package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** My performance: today's figures and the chart, reloaded by indicator and time range, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyPerformanceActivityTest {

    @Before
    public void setUp() {
        ScreenTests.logIn("lina", "abc123");
    }

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    private static String text(MyPerformanceActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String lastLineCall() throws Exception {
        String last = null;
        for (String c : ScreenTests.serverCalls()) if (c.startsWith("GET /app/person/line")) last = c;
        return last;
    }

    @Test
    public void showsTodayAndReloadsTheChartByIndicatorAndRange() throws Exception {
        MyPerformanceActivity screen = Robolectric.buildActivity(MyPerformanceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(text(screen, R.id.tv_today_sales_value).startsWith("118230.00"));
        assertEquals("118230.00", text(screen, R.id.tv_sales_value));
        assertEquals("58", text(screen, R.id.tv_served_customers_value));

        screen.findViewById(R.id.rcl_served_customers).performClick();
        assertEquals("下单客户数", text(screen, R.id.tv_name));
        assertEquals("GET /app/person/line?period=2&type=2", lastLineCall());

        ((RadioButton) screen.findViewById(R.id.rb_month)).setChecked(true);
        assertEquals("GET /app/person/line?period=3&type=1", lastLineCall());
    }
}
