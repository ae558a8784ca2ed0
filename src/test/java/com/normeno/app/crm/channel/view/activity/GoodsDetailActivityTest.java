/*
 * Opens the goods detail screen through its companion launcher, once without a shop and once with
 * one, and checks what it requests and shows. The first test follows the screen's requests in the
 * recorded server calls and waits for a picture loaded off the main thread. It also switches the
 * sales-period tab and checks the activities started by two buttons. The discounts helper launches
 * with a shop and a merchant id, opens the discounts dialog from the coupon list, and returns the
 * dialog's view so that two merchants can be compared.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.widget.dialogcart.DiscountsDialog;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A goods item's detail, from the server stand-in, and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    @Test
    public void showsTheGoodsAndLeadsToValetOrderingAndItsFlow() throws Exception {
        Activity from = ScreenTests.launcher();
        GoodsDetailActivity.Companion.launch(from, "3000");
        // Unlike the other builds in this file, this one also calls visible(), so the views are
        // attached to a window before they are clicked.
        GoodsDetailActivity screen = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        // Only the goods id appearing anywhere in the request text is checked, not a particular
        // parameter.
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

        // this month's sales among 张伟's team's customers (仁和大药房 bought 2 on 12-15), against last month's 20.00
        ((ViewGroup) screen.findViewById(R.id.ftl_tag_time)).getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        // The third tab of the time tags sends period=3 with the goods id.
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("GET /app/sku/findSalesDetail?skuId=3000&period=3")));
        assertEquals("10.00元", ((TextView) screen.findViewById(R.id.tv_sales_num_value)).getText().toString());
        assertEquals("已购客户数：1家", ((TextView) screen.findViewById(R.id.tv_done_customerNum)).getText().toString());
        assertEquals("上月销售额:20.00元", ((TextView) screen.findViewById(R.id.tv_lastMonth_sales)).getText().toString());

        // Valet ordering starts ValetOrderActivity, and the not-bought count opens the flow detail
        // for this goods item.
        screen.findViewById(R.id.tv_go_order).performClick();
        assertEquals(ValetOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.tv_not_customerNum).performClick();
        Intent flow = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsFlowDetailActivity.class.getName(), flow.getComponent().getClassName());
        assertEquals("3000", flow.getStringExtra("GOODS_ID_GOODS_FLOW_DETAIL_ACTIVITY"));
        // The default of -1 makes a missing tab extra fail instead of passing as 0.
        assertEquals(1, flow.getIntExtra("TAB_GOODS_FLOW_DETAIL_ACTIVITY", -1));
    }

    /** The discounts sheet of a goods item, for a customer: the goods' promotion and its shop's coupons, received or not. */
    private static View discounts(String merchantId) {
        Activity from = ScreenTests.launcher();
        // Only the merchant id changes between the two calls; the other positional arguments are
        // passed as given.
        GoodsDetailActivity.Companion.launch(from, "3000", "S001", 0, 0, "0.00", "客户", merchantId, 1, 0, 1, false, 1);
        GoodsDetailActivity screen = Robolectric.buildActivity(GoodsDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // Clicking the coupon list opens the dialog. After the looper runs the transaction, the
        // dialog is found by the fragment tag "discounts".
        screen.findViewById(R.id.rcl_coupon_list).performClick();
        ShadowLooper.idleMainLooper();
        View sheet = ((DiscountsDialog) screen.getSupportFragmentManager().findFragmentByTag("discounts")).requireView();
        // Either merchant gets one row in the sheet's list; only the received and unreceived
        // groups differ.
        assertEquals(1, ((RecyclerView) sheet.findViewById(R.id.rvDiscounts)).getAdapter().getItemCount());
        return sheet;
    }

    @Test
    public void theDiscountsSheetShowsThePromotionAndTheCouponsTheCustomerHasOrNot() {
        // Merchant 5000 shows only the received group, and 5001 shows only the unreceived one.
        View received = discounts("5000");
        assertEquals(View.VISIBLE, received.findViewById(R.id.groupReceived).getVisibility());
        assertEquals(View.GONE, received.findViewById(R.id.groupUnReceived).getVisibility());
        View notYet = discounts("5001");
        assertEquals(View.GONE, notYet.findViewById(R.id.groupReceived).getVisibility());
        assertEquals(View.VISIBLE, notYet.findViewById(R.id.groupUnReceived).getVisibility());
    }
}
