/*
 * Checks one shop's goods list and the Home tile that leads to it, reading the requests sent from
 * the recorded server calls. lastGoodsCall returns the newest goods-list request, so each check
 * sees the parameters produced by the action just before it. The first test covers the default
 * sort, the row contents, a shop logo loaded off the main thread, the price column's two-way
 * toggle and how the default order resets it. The second test drives the main screen's tile
 * through the shop-picker dialog and checks that the chosen shop is remembered for the next tap.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.GoodsManageFragment;
import com.normeno.app.crm.channel.view.fragment.HomeFragment;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The goods of one shop, from the server stand-in, with its price sort, and the shop Home's goods tile opens. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManageActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    /**
     * The newest matching request wins, and an empty string comes back if there is none.
     */
    private static String lastGoodsCall() throws Exception {
        List<String> calls = ScreenTests.serverCalls();
        for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i).startsWith("GET /app/shop/findShopProductList?")) return calls.get(i);
        return "";
    }

    @Test
    public void showsTheShopsGoodsSortsThemAndOpensAGoodsDetail() throws Exception {
        Activity from = ScreenTests.launcher();
        // Opens the screen for shop S002 with both flags false.
        GoodsManageActivity.GoodsManageLauncher.launch(from, "S002", false, false);
        GoodsManageActivity screen = Robolectric.buildActivity(GoodsManageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        GoodsManageFragment goods = (GoodsManageFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(lastGoodsCall(), lastGoodsCall().contains("shopCode=S002") && lastGoodsCall().contains("sortType=0"));
        // Shop S002 lists 11 goods rows.
        assertEquals(11, goods.getListAdapter().getData().size());
        View first = ScreenTests.row(goods, 0);
        assertEquals("布洛芬缓释胶囊", ((TextView) first.findViewById(R.id.tv_show_name)).getText().toString());
        // 云南白药气雾剂: 2 bought in November, 3 in December by 张伟's team's customers
        View sprayed = ScreenTests.row(goods, 7);
        assertEquals("云南白药气雾剂", ((TextView) sprayed.findViewById(R.id.tv_show_name)).getText().toString());
        // Row 7 shows last month's 2 and this month's 3 in separate labels.
        assertEquals("上月销量 2", ((TextView) sprayed.findViewById(R.id.tv_sale_count_one)).getText().toString());
        assertEquals("本月销量 3", ((TextView) sprayed.findViewById(R.id.tv_sale_count_two)).getText().toString());
        // the shop's tags and logo
        assertEquals(2, ((RecyclerView) goods.requireView().findViewById(R.id.rv_shop_tag)).getAdapter().getItemCount());
        // This is the same bounded wait as for goods pictures: up to 50 rounds of a 100 ms sleep
        // plus 100 ms of looper time.
        for (int i = 0; i < 50 && !ScreenTests.serverCalls().contains("GET /files/product/shop/S002.png"); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(ScreenTests.serverCalls().contains("GET /files/product/shop/S002.png"));
        // The count control on a row starts valet ordering rather than the goods detail.
        first.findViewById(R.id.tv_counts).performClick();
        assertEquals(ValetOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the price column sorts one way, then the other
        goods.requireView().findViewById(R.id.rb_3).performClick();
        ShadowLooper.idleMainLooper();
        // The first press of the price column sends sort type 3 and keeps the shop; the second
        // press flips it to 4.
        assertTrue(lastGoodsCall(), lastGoodsCall().contains("sortType=3") && lastGoodsCall().contains("shopCode=S002"));
        goods.requireView().findViewById(R.id.rb_3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lastGoodsCall(), lastGoodsCall().contains("sortType=4"));

        // Under sort type 4, row 0 is goods 3001, and tapping the row opens its detail with the
        // goodsId extra.
        ScreenTests.row(goods, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3001", detail.getStringExtra("goodsId"));

        // after the default order, the price column starts again at its first way
        goods.requireView().findViewById(R.id.rb_3).performClick();
        goods.requireView().findViewById(R.id.rb_1).performClick();
        // The looper is idled only after the last of these clicks, so only the final request is
        // checked. Price had been at 4, yet default and then price again sends 3.
        goods.requireView().findViewById(R.id.rb_3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lastGoodsCall(), lastGoodsCall().contains("sortType=3"));
    }

    private static Intent nextGoodsManage(Activity from) {
        Intent next;
        // Skips started activities until the goods screen appears. getNextStartedActivity gives
        // null once the queue is empty, so a missing start ends in a NullPointerException rather
        // than an endless loop.
        do next = shadowOf(from).getNextStartedActivity(); while (!next.getComponent().getClassName().equals(GoodsManageActivity.class.getName()));
        return next;
    }

    @Test
    public void homesGoodsTileHasAShopPickedOnceThenOpensIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View tile = null;
        // The Home fragment is found among the main activity's fragments; tile stays null if none
        // is present.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) tile = f.requireView().findViewById(R.id.iv_goodsManage);
        tile.performClick();
        ShadowLooper.idleMainLooper();
        // Position 1 in the dialog's list is picked, and the next lines expect it to be S002.
        ValetOrderActivityTest.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        Intent picked = nextGoodsManage(main);
        assertEquals("S002", picked.getStringExtra("shopCode"));
        // Building the screen from the picked intent sends the goods request with the shop-saving
        // flag.
        Robolectric.buildActivity(GoodsManageActivity.class, picked).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(lastGoodsCall(), lastGoodsCall().contains("isSaveShopCode=1"));

        // the shop picked is the one it opens on from now on
        tile.performClick();
        ShadowLooper.idleMainLooper();
        // Without touching any dialog, the second tap starts the goods screen for S002.
        assertEquals("S002", nextGoodsManage(main).getStringExtra("shopCode"));
    }
}
