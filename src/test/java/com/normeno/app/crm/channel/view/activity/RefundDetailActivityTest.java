/*
 * Opens the refund detail for RF0410 as zhangwei, built straight from an intent that carries the
 * refund_id extra. It checks that the detail request was sent, and that the list and its header
 * show the refund's customer, number and two goods with no close reason.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.RefundDetailListFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A refund's details and refunded goods, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    @Test
    public void showsTheRefundAndItsGoods() throws Exception {
        // The activity is built from an intent made here rather than through a launcher, so
        // refund_id is its only extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailActivity.class).putExtra("refund_id", "RF0410");
        RefundDetailActivity screen = Robolectric.buildActivity(RefundDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // Matched by prefix because more query parameters follow the id.
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("GET /app/message/refundDetail?id=RF0410&")));

        RefundDetailListFragment list = (RefundDetailListFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(2, list.getListAdapter().getData().size());
        View header = list.getListAdapter().getHeaderLayout();
        assertEquals("海王星辰", ((TextView) header.findViewById(R.id.tvInfoCustomValue)).getText().toString());
        assertEquals("RF0410", ((TextView) header.findViewById(R.id.tvInfoNoValue)).getText().toString());
        // The goods title carries the count, 2, which matches the list's two rows.
        assertEquals("退款商品明细(2)", ((TextView) header.findViewById(R.id.tvGoodsTitle)).getText().toString());
        // RF0410 has no close reason, so that row stays hidden.
        assertEquals(View.GONE, header.findViewById(R.id.tvCloseReasonValue).getVisibility());
    }
}
