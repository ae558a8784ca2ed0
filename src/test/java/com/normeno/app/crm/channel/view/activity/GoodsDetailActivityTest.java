package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A goods item's detail, from the server stand-in, and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Before
    public void setUp() {
        ScreenTests.logIn("zhangwei", "123456");
    }

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    @Test
    public void showsTheGoodsAndLeadsToValetOrderingAndItsFlow() throws Exception {
        Activity from = ScreenTests.launcher();
        GoodsDetailActivity.Companion.launch(from, "3000");
        GoodsDetailActivity screen = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("GET /app/shop/findShopProductDetail?") && c.contains("3000")));
        // the goods' pictures come from the upload URL setting
        for (int i = 0; i < 50 && !ScreenTests.serverCalls().contains("GET /files/product/sku/3000-1.png"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(ScreenTests.serverCalls().contains("GET /files/product/sku/3000-1.png"));
        assertTrue(((TextView) screen.findViewById(R.id.tv_goods_name)).getText().toString().contains("阿莫西林胶囊"));
        assertEquals("50盒", ((TextView) screen.findViewById(R.id.tv_stock_value)).getText().toString());
        // opened without a shop: valet ordering instead of cart controls
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_valetOrder).getVisibility());

        screen.findViewById(R.id.tv_go_order).performClick();
        assertEquals(ValetOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.tv_not_customerNum).performClick();
        Intent flow = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsFlowDetailActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals("3000", flow.getStringExtra("GOODS_ID_GOODS_FLOW_DETAIL_ACTIVITY"));
        assertEquals(1, flow.getIntExtra("TAB_GOODS_FLOW_DETAIL_ACTIVITY", -1));
    }
}
