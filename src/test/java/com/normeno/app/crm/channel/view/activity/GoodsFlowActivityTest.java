package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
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
        assertTrue(lastFlowCall(), lastFlowCall().contains("filter=3") && lastFlowCall().contains("sortType=1"));
        assertEquals(20, flow.getListAdapter().getData().size());
        // the last three months: all 22 of 张伟's team's customers bought; 阿莫西林胶囊 6 boxes (of the most) from two
        assertEquals("商品覆盖: 22家    我的客户: 22家", ((TextView) flow.requireView().findViewById(R.id.tv_summary)).getText().toString());
        View first = ScreenTests.row(flow, 0);
        assertEquals("阿莫西林胶囊", ((TextView) first.findViewById(R.id.tv_show_name)).getText().toString());
        assertEquals("已购客户2家，未购客户20家", ((TextView) first.findViewById(R.id.tv_shop_number)).getText().toString());
        first.performClick();
        assertEquals("3000", shadowOf(screen).getNextStartedActivity().getStringExtra("GOODS_ID_GOODS_FLOW_DETAIL_ACTIVITY"));

        // the last 7 days (from 12-09): 7 customers bought, 维生素C片 the most; then the least first
        flow.requireView().findViewById(R.id.rb_7days).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lastFlowCall(), lastFlowCall().contains("filter=11"));
        assertEquals("商品覆盖: 7家    我的客户: 22家", ((TextView) flow.requireView().findViewById(R.id.tv_summary)).getText().toString());
        assertEquals("维生素C片", ((TextView) ScreenTests.row(flow, 0).findViewById(R.id.tv_show_name)).getText().toString());
        flow.requireView().findViewById(R.id.tv_sales_sort).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lastFlowCall(), lastFlowCall().contains("filter=11") && lastFlowCall().contains("sortType=2"));
        assertEquals("复方甘草片", ((TextView) ScreenTests.row(flow, 0).findViewById(R.id.tv_show_name)).getText().toString());
    }

    @Test
    public void theFlowDetailShowsTheGoodsFromTheServer() throws Exception {
        Activity from = ScreenTests.launcher();
        GoodsFlowDetailActivity.GoodsFlowDetailLauncher.launch(from, "3000", "3", "1家", "21家", 0);
        GoodsFlowDetailActivity screen = Robolectric.buildActivity(GoodsFlowDetailActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("GET /app/sku/analyzeSkuDetailHead?skuId=3000&filter=3")));
        assertEquals("阿莫西林胶囊", ((TextView) screen.findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("0.25g*24粒", ((TextView) screen.findViewById(R.id.tv_specification)).getText().toString());
        assertEquals("30.00元", ((TextView) screen.findViewById(R.id.tv_purchases_value)).getText().toString());
    }
}
