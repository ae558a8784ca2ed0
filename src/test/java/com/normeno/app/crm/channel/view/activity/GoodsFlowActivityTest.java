/*
 * Checks the goods flow list, its search results and the per-goods flow detail, reading the query
 * parameters each screen sent from the recorded server calls. lastFlowCall scans that log
 * backwards, so each assertion sees the request made by the action just before it. The detail
 * helpers launch the detail for goods 3000 with a given filter. They then search the nested
 * fragment managers for the bought or not-bought list by its type argument.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.GoodsFlowDetailListFragment;
import com.normeno.app.crm.channel.view.fragment.GoodsFlowFragment;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The goods flow list with its time filter and sort, and one goods item's flow detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsFlowActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    /**
     * Scanning backwards makes the newest matching request win. When nothing matched it returns an
     * empty string, so the contains checks fail and show that empty text as the message.
     */
    private static String lastFlowCall() throws Exception {
        List<String> calls = ScreenTests.serverCalls();
        for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i).startsWith("GET /app/sku/analyzeSkuList?")) return calls.get(i);
        return "";
    }

    @Test
    public void theFlowListLoadsAndFollowsTheTimeFilterAndSort() throws Exception {
        GoodsFlowActivity screen = Robolectric.buildActivity(GoodsFlowActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        GoodsFlowFragment flow = (GoodsFlowFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The default load sends filter 3 and sort type 1. The call text is the failure message,
        // so a mismatch prints the whole request.
        assertTrue(lastFlowCall(), lastFlowCall().contains("filter=3") && lastFlowCall().contains("sortType=1"));
        // 20 is the number of goods rows loaded, not a customer count.
        assertEquals(20, flow.getListAdapter().getData().size());
        // the last three months: all 22 of 张伟's team's customers bought; 阿莫西林胶囊 6 boxes (of the most) from two
        assertEquals("商品覆盖: 22家    我的客户: 22家", ((TextView) flow.requireView().findViewById(R.id.tv_summary)).getText().toString());
        View first = ScreenTests.row(flow, 0);
        assertEquals("阿莫西林胶囊", ((TextView) first.findViewById(R.id.tv_show_name)).getText().toString());
        // Of the 22 customers, 2 bought this item, so 22 − 2 = 20 did not.
        assertEquals("已购客户2家，未购客户20家", ((TextView) first.findViewById(R.id.tv_shop_number)).getText().toString());
        first.performClick();
        // Tapping a row opens the flow detail with that row's goods id.
        assertEquals("3000", shadowOf(screen).getNextStartedActivity().getStringExtra("GOODS_ID_GOODS_FLOW_DETAIL_ACTIVITY"));

        // the last 7 days (from 12-09): 7 customers bought; then the least first
        flow.requireView().findViewById(R.id.rb_7days).performClick();
        ShadowLooper.idleMainLooper();
        // The 7-day button switches the filter to 11. Coverage drops to 7 while the customer total
        // stays at 22.
        assertTrue(lastFlowCall(), lastFlowCall().contains("filter=11"));
        assertEquals("商品覆盖: 7家    我的客户: 22家", ((TextView) flow.requireView().findViewById(R.id.tv_summary)).getText().toString());
        flow.requireView().findViewById(R.id.tv_sales_sort).performClick();
        ShadowLooper.idleMainLooper();
        // The sort toggle keeps the current filter and moves the sort type from 1 to 2.
        assertTrue(lastFlowCall(), lastFlowCall().contains("filter=11") && lastFlowCall().contains("sortType=2"));
    }

    @Test
    public void aSearchInTheFlowKeepsItsTimeFilterWhenSearchedAgain() throws Exception {
        Activity from = ScreenTests.launcher();
        // Opens the search results already holding a keyword and filter 11.
        SearchResultActivity.Companion.startWithFilters(from, 8, "阿莫西林", "11", "", null);
        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(lastFlowCall(), lastFlowCall().contains("skuName=阿莫西林") && lastFlowCall().contains("filter=11"));
        View search = results.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        ((EditText) search.findViewById(R.id.et_search)).setText("胶囊");
        // A new search with a new keyword must carry filter 11 forward rather than fall back to
        // the default 3.
        search.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lastFlowCall(), lastFlowCall().contains("skuName=胶囊") && lastFlowCall().contains("filter=11"));
    }

    private static GoodsFlowDetailActivity detail(String filter) {
        Activity from = ScreenTests.launcher();
        // The bought and not-bought counts are passed as display strings; only the filter changes
        // between the calls in this file.
        GoodsFlowDetailActivity.GoodsFlowDetailLauncher.launch(from, "3000", filter, "1家", "21家", 0);
        GoodsFlowDetailActivity screen = Robolectric.buildActivity(GoodsFlowDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The detail's 已购客户 (type "1") or 未购客户 ("0") list. */
    private static GoodsFlowDetailListFragment customers(GoodsFlowDetailActivity screen, String type) {
        // The list pages are child fragments of the top-level fragments, so the search goes two
        // levels deep and matches on the TYPE argument. It throws if no page of that type has been
        // created yet.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            for (Fragment child : f.getChildFragmentManager().getFragments())
                if (child instanceof GoodsFlowDetailListFragment && type.equals(child.requireArguments().getString("TYPE_GOODS_FLOW_DETAIL_FRAGMENT"))) return (GoodsFlowDetailListFragment) child;
        throw new AssertionError("no list of type " + type);
    }

    @Test
    public void theFlowDetailShowsTheGoodsAndThePeriodsBuyersOfTheUsersCustomers() throws Exception {
        GoodsFlowDetailActivity screen = detail("3");
        // The header request carries the goods id and the filter that was given to detail.
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("GET /app/sku/analyzeSkuDetailHead?skuId=3000&filter=3")));
        assertEquals("阿莫西林胶囊", ((TextView) screen.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("0.25g*24粒", ((TextView) screen.findViewById(R.id.tv_specification)).getText().toString());
        assertEquals("30.00元", ((TextView) screen.findViewById(R.id.tv_purchases_value)).getText().toString());
        assertEquals(2, customers(screen, "1").getListAdapter().getData().size());   // 仁和大药房 (12-15) and 平安药房 (11-25)

        // the last 7 days: 仁和大药房 only, 2 boxes on a valet order
        GoodsFlowDetailActivity lastWeek = detail("11");
        GoodsFlowDetailListFragment week = customers(lastWeek, "1");
        // Narrowing the period to filter 11 leaves a single buyer.
        assertEquals(1, week.getListAdapter().getData().size());
        View row = ScreenTests.row(week, 0);
        assertEquals("仁和大药房", ((TextView) row.findViewById(R.id.tv_pharm_name)).getText().toString());
        // Each row splits amounts by who placed the order: 10.00 from 2 boxes on valet orders, and
        // nothing ordered by the customer.
        assertEquals("代客下单:10.00元(2)", ((TextView) row.findViewById(R.id.tv_agent_amount_order)).getText().toString());
        assertEquals("客户下单:0.00元(0)", ((TextView) row.findViewById(R.id.tv_shop_amount_order)).getText().toString());

        // a customer that did not buy it shows zero figures
        ((ViewPager) lastWeek.findViewById(R.id.view_pager_goods_flow_detail)).setCurrentItem(1);
        // The not-bought page is looked up only after the pager has moved to it and the looper has
        // run.
        ShadowLooper.idleMainLooper();
        View none = ScreenTests.row(customers(lastWeek, "0"), 0);
        assertEquals("采购额(0盒)", ((TextView) none.findViewById(R.id.tv_purchased_number)).getText().toString());
        assertEquals("代客下单:0.00元(0)", ((TextView) none.findViewById(R.id.tv_agent_amount_order)).getText().toString());
    }
}
