/*
 * Opens my performance as lina and checks today's sales. Choosing an indicator or a time range
 * must reload the chart with the matching period and type, which the test reads from the recorded
 * server calls. lastLineCall picks the newest chart request, and text reads a TextView on the
 * screen.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.RadioButton;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** My performance: today's figures and the chart, reloaded by indicator and time range, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyPerformanceActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("lina", "abc123");

    private static String text(MyPerformanceActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Keeps overwriting last, so the newest matching call wins; it returns null if no chart
     * request was made.
     */
    private static String lastLineCall() throws Exception {
        String last = null;
        for (String c : ScreenTests.serverCalls()) if (c.startsWith("GET /app/person/line")) last = c;
        return last;
    }

    @Test
    public void showsTodayAndReloadsTheChartByIndicatorAndRange() throws Exception {
        MyPerformanceActivity screen = Robolectric.buildActivity(MyPerformanceActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("0.00元", text(screen, R.id.tv_today_sales_value));   // lina has no order today

        // Picking 下单客户数 asks for type 2, and the period stays at 2 because no range has been
        // chosen yet.
        screen.findViewById(R.id.rcl_served_customers).performClick();
        assertEquals("下单客户数", text(screen, R.id.tv_name));
        assertEquals("GET /app/person/line?period=2&type=2", lastLineCall());

        // lina's orders: 6 customers bought 903.80 this month, 8 bought 1218.45 this year
        ((RadioButton) screen.findViewById(R.id.rb_month)).setChecked(true);
        // The month range asks for period 3 and type 1, and the name turns back to 销售额, so a range
        // change also sets the indicator back to sales.
        assertEquals("GET /app/person/line?period=3&type=1", lastLineCall());
        assertEquals("销售额", text(screen, R.id.tv_name));
        assertEquals("903.80", text(screen, R.id.tv_sales_value));
        assertEquals("6", text(screen, R.id.tv_served_customers_value));
        ((RadioButton) screen.findViewById(R.id.rb_year)).setChecked(true);
        // The year range gives 1218.45 in sales from 8 customers.
        assertEquals("1218.45", text(screen, R.id.tv_sales_value));
        assertEquals("8", text(screen, R.id.tv_served_customers_value));
    }
}
