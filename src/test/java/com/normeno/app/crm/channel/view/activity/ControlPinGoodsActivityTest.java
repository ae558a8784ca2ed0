/*
 * Tests ControlPinGoodsActivity's two tabs: tab 0, a ControlPinGoodsFragment listing the
 * customer's goods, and tab 1, a ShoppingGoodsFragment listing its cart with a total.
 * Launcher.launchWithPosition takes the merchant id, a display name of 客户 plus the id, and the tab
 * to show. After idling the looper, each test finds its tab's fragment by type among the screen's
 * fragments.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.ItemControlGoodsBean;
import com.normeno.app.crm.channel.http.ApiEngine;
import com.normeno.app.crm.channel.view.fragment.ControlPinGoodsFragment;
import com.normeno.app.crm.channel.view.fragment.ShoppingGoodsFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The customer's control-pin goods (first tab) and its cart of them (second tab), from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ControlPinGoodsActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    /**
     * The screen goes back to the caller through the one-element array because the return value is
     * the cart fragment. The ViewPager must already be on item 1. If no ShoppingGoodsFragment
     * exists, the helper fails with an AssertionError.
     */
    private ShoppingGoodsFragment openCartOf(String merchantId, ControlPinGoodsActivity[] screen) {
        Activity launcher = ScreenTests.launcher();
        ControlPinGoodsActivity.Launcher.launchWithPosition(launcher, merchantId, "客户" + merchantId, 1);
        screen[0] = Robolectric.buildActivity(ControlPinGoodsActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((ViewPager) screen[0].findViewById(R.id.mViewPager)).getCurrentItem());
        for (Fragment f : screen[0].getSupportFragmentManager().getFragments())
            if (f instanceof ShoppingGoodsFragment) return (ShoppingGoodsFragment) f;
        throw new AssertionError("no cart tab");
    }

    @Test
    public void theFirstTabListsTheGoodsOfTheCustomersConfirmedGrants() {
        // 老百姓大药房 confirmed its grant of 3001 and 3005
        ControlPinGoodsFragment pins = null;
        Activity launcher = ScreenTests.launcher();
        ControlPinGoodsActivity.Launcher.launchWithPosition(launcher, "5005", "客户5005", 0);
        ControlPinGoodsActivity screen = Robolectric.buildActivity(ControlPinGoodsActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The loop keeps the last ControlPinGoodsFragment it meets. If there is none, pins stays
        // null and reading its adapter throws.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof ControlPinGoodsFragment) pins = (ControlPinGoodsFragment) f;
        List<String> names = new ArrayList<>();
        for (ItemControlGoodsBean g : pins.getListAdapter().getData()) names.add(g.getProductName());
        assertEquals("[布洛芬缓释胶囊, 藿香正气水]", names.toString());
        // 布洛芬缓释胶囊's 套餐 tag in its promotion's colours
        TextView tag = ScreenTests.row(pins, 0).findViewById(R.id.tv_large_gift);
        assertEquals("套餐", tag.getText().toString());
        assertEquals(Color.parseColor("#FF2121"), tag.getCurrentTextColor());
    }

    @Test
    public void theCartTabListsTheCustomersCartWithItsTotal() {
        // Before the screen opens, 2 of sku 3000 are added to merchant 5017's cart through the
        // API, so the cart shows exactly one line.
        assertTrue(ApiEngine.getNoCache().getApiService().addCartSku("5017", "3000", "2", "S001").blockingFirst().isSuccess());
        ShoppingGoodsFragment cart = openCartOf("5017", new ControlPinGoodsActivity[1]);
        assertEquals(1, cart.getListAdapter().getData().size());
        assertEquals("阿莫西林胶囊", cart.getListAdapter().getData().get(0).getProductName());
        // The total bar shows 10.00 for the cart's only line.
        assertEquals("合计：¥10.00", ((TextView) cart.requireView().findViewById(R.id.tv_total)).getText().toString());
    }

    @Test
    public void anEmptyCartSaysSoAndHidesTheTotal() {
        // Nothing was added for merchant 5018. Row 0 is therefore the adapter's empty view with
        // its message in error_text, and the ll_bottom bar holding the total is gone.
        ShoppingGoodsFragment cart = openCartOf("5018", new ControlPinGoodsActivity[1]);
        assertEquals("当前客户暂未加购控销商品\n快去引导客户加购吧",
                ((TextView) ScreenTests.row(cart, 0).findViewById(R.id.error_text)).getText().toString());
        assertEquals(View.GONE, cart.requireView().findViewById(R.id.ll_bottom).getVisibility());
    }
}
