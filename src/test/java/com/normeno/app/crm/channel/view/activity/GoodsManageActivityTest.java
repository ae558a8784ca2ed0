package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.GoodsManageFragment;
import com.normeno.app.crm.channel.view.fragment.HomeFragment;
import java.util.List;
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

    private static String lastGoodsCall() throws Exception {
        List<String> calls = ScreenTests.serverCalls();
        for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i).startsWith("GET /app/shop/findShopProductList?")) return calls.get(i);
        return "";
    }

    @Test
    public void showsTheShopsGoodsSortsThemAndOpensAGoodsDetail() throws Exception {
        Activity from = ScreenTests.launcher();
        GoodsManageActivity.GoodsManageLauncher.launch(from, "S002", false, false);
        GoodsManageActivity screen = Robolectric.buildActivity(GoodsManageActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        GoodsManageFragment goods = (GoodsManageFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(lastGoodsCall(), lastGoodsCall().contains("shopCode=S002") && lastGoodsCall().contains("sortType=0"));
        assertEquals(11, goods.getListAdapter().getData().size());
        View first = ScreenTests.row(goods, 0);
        assertEquals("布洛芬缓释胶囊", ((TextView) first.findViewById(R.id.tv_show_name)).getText().toString());
        first.findViewById(R.id.tv_counts).performClick();
        assertEquals(ValetOrderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the price column sorts one way, then the other
        goods.requireView().findViewById(R.id.rb_3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lastGoodsCall(), lastGoodsCall().contains("sortType=3") && lastGoodsCall().contains("shopCode=S002"));
        assertEquals("硝苯地平缓释片", ((TextView) ScreenTests.row(goods, 0).findViewById(R.id.tv_show_name)).getText().toString());   // ¥54.35
        goods.requireView().findViewById(R.id.rb_3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(lastGoodsCall(), lastGoodsCall().contains("sortType=4"));
        assertEquals("布洛芬缓释胶囊", ((TextView) ScreenTests.row(goods, 0).findViewById(R.id.tv_show_name)).getText().toString());   // ¥7.35

        ScreenTests.row(goods, 0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3001", detail.getStringExtra("goodsId"));
    }

    private static Intent nextGoodsManage(Activity from) {
        Intent next;
        do next = shadowOf(from).getNextStartedActivity(); while (!next.getComponent().getClassName().equals(GoodsManageActivity.class.getName()));
        return next;
    }

    @Test
    public void homesGoodsTileHasAShopPickedOnceThenOpensIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View tile = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) tile = f.requireView().findViewById(R.id.iv_goodsManage);
        tile.performClick();
        ShadowLooper.idleMainLooper();
        ValetOrderActivityTest.findList(ShadowDialog.getLatestDialog().getWindow().getDecorView()).performItemClick(null, 1, 1);
        Intent picked = nextGoodsManage(main);
        assertEquals("S002", picked.getStringExtra("shopCode"));
        Robolectric.buildActivity(GoodsManageActivity.class, picked).setup();
        ShadowLooper.idleMainLooper();
        assertTrue(lastGoodsCall(), lastGoodsCall().contains("isSaveShopCode=1"));

        // the shop picked is the one it opens on from now on
        tile.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("S002", nextGoodsManage(main).getStringExtra("shopCode"));
    }
}
