/*
 * Tests the order list, its status tabs and filters, re-buying, a customer's order history and the
 * order detail as zhangwei. open launches OrderActivity through its launcher with a status and
 * builds it from the started intent, and list returns its list fragment. lastListCall reads the
 * newest list request the server recorded, and rowOf finds a row by order number. detail opens
 * OrderDetailActivity, lays out its fragment and refreshes it, so the header is bound before the
 * tests read it.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.ItemOrderBean;
import com.normeno.app.crm.channel.view.fragment.OrderDetailFragment;
import com.normeno.app.crm.channel.view.fragment.OrderListFragment;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The order list (with its status tabs) and an order's detail, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    /**
     * -1 asks for no status filter, as the first test shows, while 10 and 91 add statusStr to the
     * list request.
     */
    private static OrderActivity open(int status) {
        Activity from = ScreenTests.launcher();
        OrderActivity.OrderStatusLauncher.launch(from, status);
        // Building from the started intent keeps the extras the launcher set.
        OrderActivity screen = Robolectric.buildActivity(OrderActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static OrderListFragment list(OrderActivity screen) {
        return (OrderListFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_order_list);
    }

    private static String lastListCall() throws Exception {
        List<String> calls = ScreenTests.serverCalls();
        // Walks from the end so the newest list request wins. When none was made it returns an
        // empty string, so the contains checks run without throwing.
        for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i).startsWith("GET /app/order/list?")) return calls.get(i);
        return "";
    }

    /** The row of a seed order (an order placed in another test lists first). */
    private static View rowOf(OrderListFragment orders, String orderNo) {
        int at = 0;
        while (!orderNo.equals(orders.getListAdapter().getData().get(at).getOrderNo())) at++;
        return ScreenTests.row(orders, at);
    }

    @Test
    public void theListShowsTheServersOrdersAndARowOpensTheOrdersDetail() throws Exception {
        OrderActivity screen = open(-1);
        OrderListFragment orders = list(screen);
        assertEquals(20, orders.getListAdapter().getData().size());
        assertFalse(lastListCall().contains("statusStr"));
        View first = rowOf(orders, "YBM20261200000");
        assertEquals("仁和大药房", ((TextView) first.findViewById(R.id.tv_merchant_name)).getText().toString());
        assertEquals("YBM20261200000", ((TextView) first.findViewById(R.id.tv_order_num)).getText().toString());

        first.performClick();
        // The row click starts OrderDetailActivity with the order number as the orderNumber extra.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("YBM20261200000", next.getStringExtra("orderNumber"));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        OrderDetailFragment shown = (OrderDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Matched by prefix because more query parameters follow the order number.
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("GET /app/order/detail?orderNo=YBM20261200000&")));
        assertEquals(1, shown.getListAdapter().getData().size());
        // the header binds once it is on screen (the answer here comes before the first layout): lay out, reload
        ScreenTests.layOut(shown);
        // Asks again once the view is laid out, so the header binds from this second answer.
        shown.onRefresh();
        ShadowLooper.idleMainLooper();
        View header = shown.getListAdapter().getHeaderLayout();
        assertEquals("待支付", ((TextView) header.findViewById(R.id.tv_order_status)).getText().toString());
        assertEquals("仁和大药房", ((TextView) header.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("YBM20261200000", ((TextView) header.findViewById(R.id.tv_order_number_value)).getText().toString());
    }

    @Test
    public void aStatusTabFiltersTheListAndTappingItAgainClearsTheFilter() throws Exception {
        OrderActivity screen = open(10);   // launched for status 10 (the mine tab's 待支付): the list asks for that status
        // Passing the call as the message shows the actual request when the check fails.
        assertTrue(lastListCall(), lastListCall().contains("statusStr=10"));
        // Every returned order must carry the 待支付 status.
        for (ItemOrderBean order : list(screen).getListAdapter().getData()) assertEquals("待支付", order.getStatusName());

        RecyclerView tabs = list(screen).requireView().findViewById(R.id.recycler_view_order_status);
        // Measuring and laying out binds the tab rows; without this,
        // findViewHolderForAdapterPosition returns null.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 1080, 2000);
        assertEquals("待确认", ((TextView) tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTagName)).getText().toString());
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Tab 0, 待确认, sends statusStr=1.
        assertTrue(lastListCall(), lastListCall().contains("statusStr=1"));
        assertEquals(2, list(screen).getListAdapter().getData().size());   // the team's orders awaiting confirmation

        // Laid out again after the reload, so the holder at position 0 is current before the
        // second click.
        tabs.layout(0, 0, 1080, 2000);
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // Tapping the chosen tab again removes statusStr from the request.
        assertFalse(lastListCall(), lastListCall().contains("statusStr"));
    }

    @Test
    public void aTimeIntervalFromTheFilterScreenNarrowsTheList() throws Exception {
        OrderActivity screen = open(-1);
        // The filter icon starts OrderTimeFilterActivity for a result and passes it the current
        // range code.
        screen.findViewById(R.id.iv_filter).performClick();
        ShadowActivity.IntentForResult filter = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(OrderTimeFilterActivity.class.getName(), filter.intent.getComponent().getClassName());
        assertEquals("17", filter.intent.getStringExtra("EXTRA_TIME"));   // nothing chosen yet: the default range

        // receiveResult delivers the chosen interval and order type as if the filter screen had
        // returned them.
        shadowOf(screen).receiveResult(filter.intent, Activity.RESULT_OK, new Intent()
                .putExtra("EXTRA_TIME_INTERVAL", "2026-12-01 2026-12-15").putExtra("EXTRA_ORDER_TYPE", "2"));
        ShadowLooper.idleMainLooper();
        String call = lastListCall();
        // A custom interval is sent as sceneType=5 with its start and end dates. The odd orders
        // from 1 to 13 make 7 rows.
        assertTrue(call, call.contains("sceneType=5") && call.contains("startCreateTime=2026-12-01") && call.contains("endCreateTime=2026-12-15"));
        assertTrue(call, call.contains("orderResourceType=2"));
        // the team's customer-placed orders of 1 to 15 December: the odd ones from YBM20261200001 to YBM20261200013
        assertEquals(7, list(screen).getListAdapter().getData().size());
    }

    @Test
    public void reBuyingACancelledOrderOpensTheGoodsChoiceOnTheShopOfItsGoods() throws Exception {
        OrderActivity screen = open(-1);
        View cancelled = rowOf(list(screen), "YBM20261200005");   // cancelled; its goods come from shop S002
        assertEquals("已取消", ((TextView) cancelled.findViewById(R.id.tv_order_status)).getText().toString());
        cancelled.findViewById(R.id.reBuy).performClick();
        // Confirms the dialog by pressing its 确认 button, using ValetOrderActivityTest's click
        // helper.
        ValetOrderActivityTest.click(ShadowDialog.getLatestDialog(), "确认");
        Intent choose = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChooseGoodsActivity.class.getName(), choose.getComponent().getClassName());
        // The goods choice opens on merchant 5005 and shop S002, the shop the cancelled order's
        // goods came from.
        assertEquals("5005", choose.getStringExtra("merchantId"));
        assertEquals("S002", choose.getStringExtra("shopCode"));
    }

    @Test
    public void aCustomersOrderHistoryShowsItsTotals() {
        Activity from = ScreenTests.launcher();
        OrderRecordActivity.Companion.startOrderRecord(from, "5001");
        OrderRecordActivity screen = Robolectric.buildActivity(OrderRecordActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        OrderListFragment history = null;
        // The history fragment is found by class among the activity's fragments. If none is
        // attached, history stays null and the next line throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (f instanceof OrderListFragment) history = (OrderListFragment) f;
        View header = history.getListAdapter().getHeaderLayout();
        assertEquals("43.80元", ((TextView) header.findViewById(R.id.tv_sum)).getText().toString());   // YBM20261200001
        assertEquals("1单", ((TextView) header.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("2种", ((TextView) header.findViewById(R.id.tv_goods_number)).getText().toString());
    }

    private static OrderDetailFragment detail(String orderNo) {
        Activity from = ScreenTests.launcher();
        // The intent is started from from and then taken back from its shadow to build the
        // activity.
        from.startActivity(OrderDetailActivity.OrderDetailLauncher.createIntent(from, orderNo, 2, 5));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        OrderDetailFragment shown = (OrderDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ScreenTests.layOut(shown);   // bound once on screen (see above)
        // A refresh after the layout is what binds the header, as in the list test.
        shown.onRefresh();
        ShadowLooper.idleMainLooper();
        return shown;
    }

    @Test
    public void aFollowUpFromTheDetailSucceedsAndStaysOnTheOrder() {
        View followUp = detail("YBM20261200013").requireView().findViewById(R.id.rtv_follow_up);   // rejected, not yet followed
        assertTrue(followUp.isClickable());
        followUp.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(followUp.isClickable());
        // A fresh detail of the same order also shows the button not clickable, so the follow-up
        // held beyond this one view.
        assertFalse(detail("YBM20261200013").requireView().findViewById(R.id.rtv_follow_up).isClickable());
    }

    @Test
    public void aCustomerPlacedOrderShowsItsOwnDetailRows() throws Exception {
        Activity from = ScreenTests.launcher();
        from.startActivity(OrderDetailActivity.OrderDetailLauncher.createIntent(from, "YBM20261200001", 2, 2));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // Unlike detail, no layout or refresh is done here; the rows are read from the header
        // right after setup.
        View header = ((OrderDetailFragment) detail.getSupportFragmentManager().findFragmentById(android.R.id.content)).getListAdapter().getHeaderLayout();
        assertEquals("下单客户", ((TextView) header.findViewById(R.id.tv_orderer)).getText().toString());
        assertEquals(View.VISIBLE, header.findViewById(R.id.group_7).getVisibility());
        assertEquals(View.GONE, header.findViewById(R.id.cl_invoice_info).getVisibility());
    }

    @Test
    public void aStatusWithNoOrdersShowsTheEmptyView() throws Exception {
        OrderActivity screen = open(91);   // 已退款: the team has no refunded order
        assertTrue(lastListCall(), lastListCall().contains("statusStr=91"));
        // layOut returns the fragment's view once laid out, and the empty view's error_text then
        // reads 暂无数据.
        TextView empty = ScreenTests.layOut(list(screen)).findViewById(R.id.error_text);
        assertEquals("暂无数据", empty.getText().toString());
    }
}
