/*
 * Exercises valet ordering end to end under Robolectric: picking a customer, choosing a shop,
 * filling the goods cart and submitting it. It then follows the order into the order list and the
 * order detail. Each screen is built from the intent its predecessor started, and the main looper
 * is drained after each tap so responses and UI updates land before assertions. Request lines
 * recorded by ScreenTests.serverCalls() check query parameters. The cart sheet test also reads the
 * cart back through ApiEngine, so it checks the server state as well as the views. The helpers
 * click() and findList() reach views inside dialogs.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.http.ApiEngine;
import com.normeno.app.crm.channel.view.fragment.ChooseGoodsFragment;
import com.normeno.app.crm.channel.view.fragment.OrderDetailFragment;
import com.normeno.app.crm.channel.view.fragment.OrderListFragment;
import com.normeno.app.crm.channel.view.fragment.ValetOrderFragment;
import com.normeno.app.crm.channel.view.widget.dialogcart.ShoppingCartDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Valet ordering: pick a customer and a shop, add goods to the cart, submit the order to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ValetOrderActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    @Test
    public void openedToPickACustomerForAVisitTheTapReturnsTheCustomer() throws Exception {
        Activity from = ScreenTests.launcher();
        // Started with a caller name, the customer list loads with type=2. A row tap then finishes
        // the screen without starting another activity.
        ValetOrderActivity.Companion.start(from, "NewVisitActivity");
        ValetOrderActivity valet = Robolectric.buildActivity(ValetOrderActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // Any order-list request matches; only its type parameter is checked.
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("GET /app/mkOrder/list?") && c.contains("type=2")));
        ScreenTests.row((ValetOrderFragment) valet.getSupportFragmentManager().findFragmentById(android.R.id.content), 0).performClick();
        assertTrue(valet.isFinishing());
        assertNull(shadowOf(valet).getNextStartedActivity());
    }

    @Test
    public void theSortButtonsCycleTheGoodsOrderForTheSameShop() throws Exception {
        Activity from = ScreenTests.launcher();
        ChooseGoodsActivity.Companion.start(from, "5000", "S001", false);
        ChooseGoodsActivity screen = Robolectric.buildActivity(ChooseGoodsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Taps and expected sort types pair by index. The first price tap gives 3 and a second tap
        // on the same button gives 4. The sales button then gives 1 and the overall button 0.
        String[] expected = {"sortType=3", "sortType=4", "sortType=1", "sortType=0"};
        int[] taps = {R.id.tv_priceSort, R.id.tv_priceSort, R.id.tv_salesSort, R.id.tv_overallSort};
        for (int i = 0; i < taps.length; i++) {
            screen.findViewById(taps[i]).performClick();
            ShadowLooper.idleMainLooper();
            List<String> calls = ScreenTests.serverCalls();
            // reduce((a, b) -> b) keeps the newest matching request, so each step checks the
            // request made by its own tap. get() fails if no such request was made.
            String last = calls.stream().filter(c -> c.startsWith("GET /app/mkOrder/selectProductList?")).reduce((a, b) -> b).get();
            // The request line is the assertion message, so a failure shows which parameter was
            // missing.
            assertTrue(last, last.contains(expected[i]) && last.contains("merchantId=5000") && last.contains("shopCode=S001"));
        }
    }

    @Test
    public void aCustomerWithOneShopHasNoOtherShopToSwitchTo() {
        Activity from = ScreenTests.launcher();
        ChooseGoodsActivity.Companion.start(from, "5000", "S001", true);   // 仁和大药房 orders from S001 only
        ChooseGoodsActivity screen = Robolectric.buildActivity(ChooseGoodsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        screen.findViewById(R.id.bt_switchStore).performClick();
        ShadowLooper.idleMainLooper();
        // With one shop only, the switch button just raises this toast.
        assertEquals("当前无可切换店铺", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theStepperAddsAGoodsItemByItsStep() {
        Activity from = ScreenTests.launcher();
        ChooseGoodsActivity.Companion.start(from, "5010", "S001", false);
        ChooseGoodsActivity screen = Robolectric.buildActivity(ChooseGoodsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ChooseGoodsFragment goods = (ChooseGoodsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("感冒灵颗粒", goods.getListAdapter().getData().get(1).getShowName());   // sold by its middle pack of 3, ¥9.70 each
        // Adding puts in one step of 3 packs at 9.70, so the amount is 3 × 9.70 = 29.10. The plus
        // button below adds one more step: 6 × 9.70 = 58.20.
        ScreenTests.row(goods, 1).findViewById(R.id.iv_add_cart).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("¥29.10", ((TextView) goods.requireView().findViewById(R.id.tv_moneyAmount)).getText().toString());
        ScreenTests.row(goods, 1).findViewById(R.id.iv_goods_add).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("¥58.20", ((TextView) goods.requireView().findViewById(R.id.tv_moneyAmount)).getText().toString());
    }

    /**
     * Several views in the dialog may carry the same text, and the last one found in its view tree
     * is tapped. The looper is then drained so the tap's effects land before the caller asserts.
     * If no view has the text, the list lookup throws.
     */
    static void click(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void goodsChosenForACustomerAreOrderedThroughTheCart() throws Exception {
        Activity from = ScreenTests.launcher();
        ValetOrderActivity.Companion.start(from, null);
        // Started with a null caller, the list opens for ordering rather than for picking a
        // customer for a visit.
        ValetOrderActivity valet = Robolectric.buildActivity(ValetOrderActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ValetOrderFragment customers = (ValetOrderFragment) valet.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The rows are sorted by distance.
        assertEquals(20, customers.getListAdapter().getData().size());
        // the user's customers, nearest first: 华润堂 is 4.0km from 张伟's point
        View first = ScreenTests.row(customers, 0);
        assertEquals("华润堂", ((TextView) first.findViewById(R.id.tv_drug_name)).getText().toString());
        assertEquals("4.0km", ((TextView) first.findViewById(R.id.tv_distance)).getText().toString());

        // the customer's shops are offered; picking the first opens goods selection for it (百姓药房: a customer
        // that bought this week already, so the order leaves the other tests' customer counts as they are)
        int at = 0;
        while (customers.getListAdapter().getData().get(at).getId() != 5003) at++;
        // The loop above finds the customer by id rather than by position, because position
        // depends on the distance order. It throws once it runs past the end if the id is absent.
        ScreenTests.row(customers, at).performClick();
        ShadowLooper.idleMainLooper();
        // The shop chooser is a dialog holding a ListView. findList reaches it depth-first, and an
        // item click at position 0 picks the first shop.
        ListView shops = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        shops.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        // The customer and shop go to goods selection as intent extras, and that intent is then
        // fed into a fresh ChooseGoodsActivity.
        Intent choose = shadowOf(valet).getNextStartedActivity();
        assertEquals(ChooseGoodsActivity.class.getName(), choose.getComponent().getClassName());
        assertEquals("S001", choose.getStringExtra("shopCode"));
        String merchantId = choose.getStringExtra("merchantId");
        assertEquals("5003", merchantId);

        ChooseGoodsActivity screen = Robolectric.buildActivity(ChooseGoodsActivity.class, choose).setup().get();
        ShadowLooper.idleMainLooper();
        ChooseGoodsFragment goods = (ChooseGoodsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals("阿莫西林胶囊", goods.getListAdapter().getData().get(0).getShowName());
        assertEquals(11, goods.getListAdapter().getData().size());   // the picked shop's goods only

        // an empty cart submits nothing
        goods.requireView().findViewById(R.id.tv_submit).performClick();
        // The empty-cart submit is checked only through this hint view becoming visible.
        assertEquals(View.VISIBLE, goods.requireView().findViewById(R.id.tv_un_buy).getVisibility());

        assertEquals("小儿氨酚黄那敏颗粒", goods.getListAdapter().getData().get(10).getShowName());   // no other test counts its sales
        ScreenTests.row(goods, 10).findViewById(R.id.iv_add_cart).performClick();
        ShadowLooper.idleMainLooper();
        // One unit at 52.00 gives a count of 1 and an amount of ¥52.00. The same amount must later
        // show on the order row.
        assertEquals("1", ((TextView) goods.requireView().findViewById(R.id.tv_count)).getText().toString());
        assertEquals("¥52.00", ((TextView) goods.requireView().findViewById(R.id.tv_moneyAmount)).getText().toString());

        goods.requireView().findViewById(R.id.tv_submit).performClick();
        // Submitting a non-empty cart raises a confirm dialog with the item count. Confirming
        // starts the order screen and hides the cart count badge.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("1", ((TextView) confirm.findViewById(R.id.count)).getText().toString());
        click(confirm, "确认");
        assertEquals(OrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, goods.requireView().findViewById(R.id.tv_count).getVisibility());

        // the order list shows it first, as a valet order, and its detail its goods
        Activity orders = ScreenTests.launcher();
        // A fresh order list is opened from a launcher; its row 0 must be the order just placed.
        OrderActivity.OrderStatusLauncher.launch(orders, -1);
        OrderActivity list = Robolectric.buildActivity(OrderActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        View newest = ScreenTests.row((OrderListFragment) list.getSupportFragmentManager().findFragmentById(R.id.fl_order_list), 0);
        assertEquals("百姓药房", ((TextView) newest.findViewById(R.id.tv_merchant_name)).getText().toString());
        assertEquals("订单类型:业务员代下单", ((TextView) newest.findViewById(R.id.tv_order_type)).getText().toString());
        assertEquals("¥52.00", ((TextView) newest.findViewById(R.id.tv_price)).getText().toString());
        newest.performClick();
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        OrderDetailFragment shown = (OrderDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The detail fragment is laid out and refreshed by hand so that its header, with the goods
        // count, is built before it is read.
        ScreenTests.layOut(shown);
        shown.onRefresh();
        ShadowLooper.idleMainLooper();
        assertEquals("订单商品(1)", ((TextView) shown.getListAdapter().getHeaderLayout().findViewById(R.id.tv_order_goods_title)).getText().toString());
    }

    @Test
    public void theCartSheetListsTheCartAndClearingItEmptiesItOnTheServer() throws Exception {
        Activity from = ScreenTests.launcher();
        ChooseGoodsActivity.Companion.start(from, "5000", "S001", false);
        ChooseGoodsActivity screen = Robolectric.buildActivity(ChooseGoodsActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ChooseGoodsFragment goods = (ChooseGoodsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        ScreenTests.row(goods, 0).findViewById(R.id.iv_add_cart).performClick();
        ShadowLooper.idleMainLooper();

        // Tapping the cart area opens the cart sheet as a child fragment tagged "cartGoods".
        goods.requireView().findViewById(R.id.frameLayout_cart).performClick();
        ShadowLooper.idleMainLooper();
        ShoppingCartDialog sheet = (ShoppingCartDialog) goods.getChildFragmentManager().findFragmentByTag("cartGoods");
        // The sheet reuses ChooseGoodsFragment in its flyout container to list the cart's contents
        // and the customer's name.
        ChooseGoodsFragment cart = (ChooseGoodsFragment) sheet.getChildFragmentManager().findFragmentById(R.id.flyoutContainer);
        assertEquals(1, cart.getListAdapter().getData().size());
        assertEquals("阿莫西林胶囊", cart.getListAdapter().getData().get(0).getShowName());
        assertEquals("下单客户：仁和大药房", ((TextView) cart.requireView().findViewById(R.id.tv_drugName)).getText().toString());

        sheet.requireView().findViewById(R.id.tvClear).performClick();
        // Clearing asks for confirmation first; only after it does the count badge hide.
        click(ShadowDialog.getLatestDialog(), "确定");
        assertEquals(View.GONE, goods.requireView().findViewById(R.id.tv_count).getVisibility());
        // The cart is read straight from the API, keyed by customer and shop, and blockingFirst
        // waits for the reply. An empty list shows the server-side cart was cleared, not just the
        // view.
        assertEquals(0, ApiEngine.getNoCache().getApiService().getCartSkuList(cartOf("5000", "S001"))
                .blockingFirst().getData().getList().size());
    }

    /**
     * Request map naming the cart by customer id and shop code, the two extras goods selection is
     * started with.
     */
    private static Map<String, String> cartOf(String merchantId, String shopCode) {
        Map<String, String> key = new HashMap<>();
        key.put("merchantId", merchantId);
        key.put("shopCode", shopCode);
        return key;
    }

    /**
     * Depth-first search for the first ListView in a view tree. It returns null when the tree
     * holds none.
     */
    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
