package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.RefundDetailListFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A refund's details and refunded goods, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailActivityTest {

    @Before
    public void setUp() {
        ScreenTests.logIn("zhangwei", "123456");
    }

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    @Test
    public void showsTheRefundAndItsGoods() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailActivity.class).putExtra("refund_id", "1");
        RefundDetailActivity screen = Robolectric.buildActivity(RefundDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("GET /app/message/refundDetail?id=1&")));

        RefundDetailListFragment list = (RefundDetailListFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(1, list.getListAdapter().getData().size());
        View header = list.getListAdapter().getHeaderLayout();
        assertEquals("康宁药店", ((TextView) header.findViewById(R.id.tvInfoCustomValue)).getText().toString());
        assertEquals("RF20261201", ((TextView) header.findViewById(R.id.tvInfoNoValue)).getText().toString());
        assertEquals("退款商品明细(1)", ((TextView) header.findViewById(R.id.tvGoodsTitle)).getText().toString());
        assertEquals(View.GONE, header.findViewById(R.id.tvCloseReasonValue).getVisibility());
    }
}
