/*
 * Drives the main screen through Robolectric after signing a rep in. open logs in, builds and
 * shows MainActivity, then settle waits for answers and drains the main looper, and each test
 * calls open before reading any tab. tab finds an attached fragment by class and text reads a
 * TextView. The tests check home's figures per period, the ad dialog and its once-a-day
 * preference, the mine tab's status badges and tool tiles, and that following up a cancelled order
 * clears home's order dot; tearDown resets the schedulers after each test.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lannetia.common.util.PreferencesUtil;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.HomeFragment;
import com.normeno.app.crm.channel.view.fragment.OrderListFragment;
import com.normeno.app.crm.channel.view.fragment.PersonalFragment;
import com.normeno.app.crm.channel.view.widget.AdDialog;
import java.text.SimpleDateFormat;
import java.util.Date;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's tabs, home and mine, filled from the server stand-in, and home's order dot. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Set by open, which every test calls first, so tab and the assertions all read this activity.
     */
    private MainActivity screen;

    /**
     * Signs in before the activity is built, so MainActivity starts with that account's session
     * already in place.
     */
    private void open(String account, String password) {
        ScreenTests.logIn(account, password);
        // real schedulers: the update check's answer must come after its callback is set, as in the app
        ScreenTests.resetSchedulers();
        screen = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Lets the first round of answers land before any test reads a tab.
        settle();
    }

    /** Lets the server stand-in answer and the main looper run what the answers post. */
    private static void settle() {
        // Ten rounds of 150 ms give about 1.5 s in all. Each sleep lets answers arrive off the
        // main thread and each idle runs what they posted, so an answer that leads to another
        // request still gets a later round.
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed, so a shortened wait
                // cannot pass unnoticed.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    @After
    public void tearDown() {
        // Runs the same reset after every test, so each one ends with it whatever it left queued.
        ScreenTests.resetSchedulers();
    }

    private <F extends Fragment> F tab(Class<F> type) {
        // Returns the first fragment of that class among those the activity's own manager holds;
        // child fragments are not searched.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        // Fails with the class name when no such fragment is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The id must name a TextView inside root, or the cast or a missing view throws.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsTheMessageBadgeThePerformanceOfThePeriodAndTheAdDialog() {
        open("lina", "abc123");
        HomeFragment home = tab(HomeFragment.class);
        View v = home.requireView();
        // The message badge must already be visible right after open.
        assertEquals(View.VISIBLE, v.findViewById(R.id.riv_red).getVisibility());
        // lina's orders: 6 this month (903.80, all placed by her), 8 this year
        v.findViewById(R.id.time_3).performClick();
        // Each period click sends a new request, so the test settles again before reading the
        // figures.
        settle();
        assertEquals("903.80元", text(v, R.id.tv_sales_value));
        assertEquals("6单", text(v, R.id.tv_orders_value));
        assertEquals("903.80元", text(v, R.id.tv_replaceSales_value));
        assertEquals("上月销售额:314.65元", text(v, R.id.tv_lastMonth_sales));
        // time_4 is the year: its 1218.45 equals this month's 903.80 plus the 314.65 shown as last
        // month's sales.
        v.findViewById(R.id.time_4).performClick();
        settle();
        assertEquals("1218.45元", text(v, R.id.tv_sales_value));
        assertEquals("8单", text(v, R.id.tv_orders_value));
        // The ad dialog is added to home's child manager under the tag ad_dialog, and both checks
        // look it up by that tag.
        assertNotNull(home.getChildFragmentManager().findFragmentByTag("ad_dialog"));
        assertTrue(home.getChildFragmentManager().findFragmentByTag("ad_dialog") instanceof AdDialog);
        // shown once a day
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), PreferencesUtil.get("show_dialog_ad", ""));
    }

    @Test
    public void mineShowsTheOrderStatusBadgesAndATileOpensItsScreen() {
        // The mine tab's status badges below count the team's orders seen from zhangwei's account.
        open("zhangwei", "123456");
        // Index 1 is the mine tab; settle lets its requests answer before the badges are read.
        screen.selectTab(1);
        settle();
        View v = tab(PersonalFragment.class).requireView();
        assertEquals("张伟", text(v, R.id.tv_name));
        // the team's orders by status (orders placed in other tests await payment, so that count is not fixed)
        assertEquals("2", text(v, R.id.bv_pending_confirmation_numbers_my_order));
        assertEquals(View.VISIBLE, v.findViewById(R.id.bv_pending_payment_numbers_my_order).getVisibility());
        assertEquals("2 ", text(v, R.id.bv_rejected_numbers_my_order));
        assertEquals("1", text(v, R.id.bv_timed_out_numbers_my_order));
        assertEquals("2", text(v, R.id.bv_cancelled_numbers_my_order));

        RecyclerView tools = v.findViewById(R.id.recycler_view_common_tools);
        // The list is measured and laid out by hand at 1080 by 4000 so the RecyclerView binds its
        // rows; without a layout, findViewHolderForAdapterPosition returns null.
        tools.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tools.layout(0, 0, 1080, 4000);
        View teamAccounts = tools.findViewHolderForAdapterPosition(4).itemView;   // the server's 5th tool: 团队客户
        assertEquals("团队客户", text(teamAccounts, R.id.tvToolsName));
        // Drains intents started earlier, so the next read returns only the one the tile click
        // starts.
        while (Shadows.shadowOf(screen).getNextStartedActivity() != null) { }
        teamAccounts.performClick();
        assertEquals(TeamAccountsActivity.class.getName(), Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOrderDotGoesOnceItsOrderIsFollowedUp() {
        open("zhangwei", "123456");
        // The dot view is kept and checked again at the end, after the order has been followed up.
        View dot = tab(HomeFragment.class).requireView().findViewById(R.id.riv_order_redPoint);
        assertEquals(View.VISIBLE, dot.getVisibility());
        // -1 launches the full list with no status filter, and the order screen is then built from
        // the intent the launcher started.
        OrderActivity.OrderStatusLauncher.launch(screen, -1);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        settle();
        OrderListFragment list = (OrderListFragment) orders.getSupportFragmentManager().findFragmentById(R.id.fl_order_list);
        int at = 0;
        while (!"YBM20261200005".equals(list.getListAdapter().getData().get(at).getOrderNo())) at++;   // cancelled, not yet followed
        View row = ScreenTests.row(list, at);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rtv_red).getVisibility());
        // The confirm button follows the order up; after settle the row is fetched again because
        // the list rebinds it.
        row.findViewById(R.id.confirm).performClick();
        settle();
        assertEquals(View.GONE, ScreenTests.row(list, at).findViewById(R.id.rtv_red).getVisibility());

        screen.selectTab(1);   // the same Home shown again asks for the dot
        screen.selectTab(0);
        settle();
        assertEquals(View.GONE, dot.getVisibility());
    }
}
