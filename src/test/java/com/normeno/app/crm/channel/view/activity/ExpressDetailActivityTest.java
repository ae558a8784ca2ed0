/*
 * Drives the logistics screen and the order detail screen with Robolectric inside a session rule
 * built from an account name and password. Each test loops over a table of orders. For each order
 * it builds the activity and drains the main looper so that queued network results reach the
 * views. It then reads the shown values back from a RecyclerView adapter or from the list header.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fold.recyclyerview.BaseQuickAdapter;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.ExpressBean;
import com.normeno.app.crm.channel.view.fragment.OrderDetailFragment;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** An order's logistics from the server stand-in: its waybill's steps, and the latest on the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class ExpressDetailActivityTest {

    /**
     * Wraps both tests; each screen here loads data as the user this rule signs in.
     */
    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    @Test
    public void eachShippedOrderListsItsOwnWaybillsSteps() {
        // newest first: a finished order signed for, one on its way out for delivery
        String[][] cases = {{"YBM20261200004", "3", "快件已签收，签收人：益丰药房"}, {"YBM20261200003", "2", "快件派送中，派送至武汉市洪山区珞喻路121号"}};
        // Each row holds an order number, the expected number of steps, and the description of the
        // newest step. The first row expects 3 steps with the signed-for message at index 0.
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpressDetailActivity.class).putExtra("ORDER_NUMBER", c[0]);
            // setup() runs the lifecycle through resume, so the load is already requested; the
            // idle on the next line delivers its result.
            ExpressDetailActivity screen = Robolectric.buildActivity(ExpressDetailActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            assertEquals(View.VISIBLE, screen.findViewById(R.id.rcl_order).getVisibility());
            ViewGroup waybills = screen.findViewById(R.id.ll_express);
            // Only the last child of the waybill container is read, so with several waybills the
            // assertions cover the one added last. The cast assumes that child is a RecyclerView.
            RecyclerView steps = (RecyclerView) waybills.getChildAt(waybills.getChildCount() - 1);
            List<?> shown = ((BaseQuickAdapter<?, ?>) steps.getAdapter()).getData();
            assertEquals(Integer.parseInt(c[1]), shown.size());
            // Index 0 is the newest step, matching the newest-first order of the cases.
            assertEquals(c[2], ((ExpressBean.OrderDeliveryMessage.OrderDeliveryLogisticsDetail) shown.get(0)).getDescription());
        }
    }

    @Test
    public void theOrdersDetailShowsItsLatestStep() {
        // The columns are the order number, two integers passed to the detail launcher, and the
        // expected latest step text and time string.
        Object[][] cases = {{"YBM20261200004", 1, 3, "快件已签收，签收人：益丰药房", "2026-12-13 02:00:00"},
                {"YBM20261200003", 2, 2, "快件派送中，派送至武汉市洪山区珞喻路121号", "2026-12-13 20:00:00"}};
        for (Object[] c : cases) {
            Activity from = ScreenTests.launcher();
            from.startActivity(OrderDetailActivity.OrderDetailLauncher.createIntent(from, (String) c[0], (Integer) c[1], (Integer) c[2]));
            // The launcher's intent is taken from the launching activity's started queue and used
            // to build the detail, so the extras are exactly what the launcher put in.
            OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
            ShadowLooper.idleMainLooper();
            OrderDetailFragment shown = (OrderDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
            // the header binds once it is on screen: lay out, reload
            ScreenTests.layOut(shown);
            shown.onRefresh();
            ShadowLooper.idleMainLooper();
            View header = shown.getListAdapter().getHeaderLayout();
            assertEquals(View.VISIBLE, header.findViewById(R.id.cl_express_info).getVisibility());
            assertEquals(c[3], ((TextView) header.findViewById(R.id.tv_express_info)).getText().toString());
            assertEquals(c[4], ((TextView) header.findViewById(R.id.tv_express_date)).getText().toString());
        }
    }
}
