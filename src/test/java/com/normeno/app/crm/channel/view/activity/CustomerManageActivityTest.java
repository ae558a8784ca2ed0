/*
 * Logs in as an account, opens the customer management screen and works with its two pager
 * fragments: the own-customer list at index 0 and the all-customer list at index 1. Drawer
 * filters, sort taps, picked districts and a switched account are checked in the query of the
 * latest recorded list request, which lastCall finds. Row clicks must start the detail screen with
 * the merchant id and a source flag. Goods added on the choose-goods screen must show as a count
 * on the customer's row after the screen is reopened.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.AreaSelectionBean;
import com.normeno.app.crm.channel.bean.BDListBean;
import com.normeno.app.crm.channel.bean.ItemCustomerBean;
import com.normeno.app.crm.channel.view.fragment.AllCustomerFragment;
import com.normeno.app.crm.channel.view.fragment.ChooseGoodsFragment;
import com.normeno.app.crm.channel.view.fragment.CustomerFilterDrawerFragment;
import com.normeno.app.crm.channel.view.fragment.MineCustomerFragment;
import com.normeno.app.crm.channel.view.fragment.SearchFragment;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Customer management: the user's own and all customers from the server stand-in, the filter drawer, the account switch, the cart badge. */
@RunWith(RobolectricTestRunner.class)
public class CustomerManageActivityTest {
    /**
     * Replaced on each openAs, so after a second call the earlier activity is no longer referenced
     * here.
     */
    private CustomerManageActivity screen;

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    /**
     * Logs in before launching, because the lists requested on creation depend on the session
     * account; idling delivers those first replies.
     */
    private void openAs(String account, String password) {
        ScreenTests.logIn(account, password);
        Activity launcher = ScreenTests.launcher();
        CustomerManageActivity.Launcher.toMyCustomer(launcher);
        screen = Robolectric.buildActivity(CustomerManageActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Relies on the screen's fragment list order, own list first and all list second; the casts
     * fail if that order changes.
     */
    private MineCustomerFragment mine() {
        return (MineCustomerFragment) screen.getFragments().get(0);
    }

    private AllCustomerFragment all() {
        return (AllCustomerFragment) screen.getFragments().get(1);
    }

    /**
     * Returns the first drawer that is added and not hidden, so hidden drawers from earlier
     * openings are skipped; if none is found the test fails.
     */
    private CustomerFilterDrawerFragment shownDrawer() {
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof CustomerFilterDrawerFragment && f.isAdded() && !f.isHidden()) return (CustomerFilterDrawerFragment) f;
        throw new AssertionError("no filter drawer");
    }

    /**
     * Walks all recorded calls in order and keeps the last one whose path starts with the name. It
     * returns null if none matched, and the callers' contains or matches then throw.
     */
    private String lastCall(String path) throws Exception {
        String last = null;
        for (String call : ScreenTests.serverCalls()) if (call.startsWith("GET /app/merchant/" + path)) last = call;
        return last;
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /**
     * Keeps the adapter's row order, so list comparisons also check the order.
     */
    private static List<String> names(List<ItemCustomerBean> rows) {
        List<String> out = new ArrayList<>();
        for (ItemCustomerBean r : rows) out.add(r.getMerchantName());
        return out;
    }

    @Test
    public void bothTabsListTheirCustomersAndOpenTheirDetails() {
        openAs("lina", "abc123");
        // For this account the account switch button is GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.bt_accountSwitch).getVisibility());
        // lina's 8 customers, nearest first (customers claimed or allotted to her in other tests are farther)
        List<String> own = names(mine().getListAdapter().getData());
        // Only the first eight names are compared, so rows after them do not affect the result.
        assertEquals("[九州通药店, 益丰药房, 健康人药店, 同济堂, 大参林, 宝芝林, 开心人药房, 天天好药房]", own.subList(0, 8).toString());
        assertEquals(View.VISIBLE, mine().requireView().findViewById(R.id.header_mine_customer).getVisibility());
        assertEquals("上月动销品种", text(mine().requireView(), R.id.tv_lastMonthPinGoods_key));
        // a row's purchases from the customer's orders: 九州通药店 38.20元 this month, 开心人药房 220.05元 last month
        View bought = ScreenTests.row(mine(), 0), before = ScreenTests.row(mine(), 6);
        // Amounts are shown in units of 10,000元 to four decimals: 38.20元 gives 0.00382, shown as
        // 0.0038, and 220.05元 gives 0.0220.
        assertEquals("当月采购0.0038万", text(bought, R.id.tv_this_month));
        assertEquals("上月采购0.0000万", text(bought, R.id.tv_last_month));
        // With nothing bought last month the gain badge is GONE. The row with purchases only last
        // month shows "100.0%".
        assertEquals(View.GONE, bought.findViewById(R.id.tv_percentage_gain).getVisibility());
        assertEquals("当月采购0.0000万", text(before, R.id.tv_this_month));
        assertEquals("上月采购0.0220万", text(before, R.id.tv_last_month));
        assertEquals("100.0%", text(before, R.id.tv_percentage_gain));
        ((ViewPager) screen.findViewById(R.id.mViewPager)).setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        // The all list holds exactly 20 rows, with the same first customer as the own list.
        assertEquals(20, all().getListAdapter().getData().size());
        assertEquals("九州通药店", all().getListAdapter().getData().get(0).getMerchantName());
        assertEquals("认领客户", text(ScreenTests.row(all(), 0), R.id.tv_reallocation));
        assertEquals("分配客户", text(ScreenTests.row(all(), 0), R.id.bt_right));

        ShadowActivity shadow = Shadows.shadowOf(screen);
        // A click in the own list sends from_source "0" and one in the all list sends "1", the two
        // flags the detail screen is tested with.
        ScreenTests.row(mine(), 0).performClick();
        Intent detail = shadow.getNextStartedActivity();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5006", detail.getStringExtra("merchantId"));
        assertEquals("0", detail.getStringExtra("from_source"));
        ScreenTests.row(all(), 1).performClick();
        detail = shadow.getNextStartedActivity();
        assertEquals("5005", detail.getStringExtra("merchantId"));
        assertEquals("1", detail.getStringExtra("from_source"));
    }

    @Test
    public void theTypeAndCooperationPickedInTheDrawerFilterTheOwnList() throws Exception {
        openAs("zhangwei", "123456");
        // The drawer appears only after the looper is idled.
        mine().requireView().findViewById(R.id.tv_filter).performClick();
        ShadowLooper.idleMainLooper();
        CustomerFilterDrawerFragment drawer = shownDrawer();
        ViewGroup types = drawer.requireView().findViewById(R.id.ftl_customer_type);
        // Four type tags with "全部" first; the tag at index 3 is the clinic tag.
        assertEquals(4, types.getChildCount());
        assertEquals("全部", ((TextView) types.getChildAt(0).findViewById(R.id.textTag)).getText().toString());
        TextView clinic = types.getChildAt(3).findViewById(R.id.textTag);
        assertEquals("诊所", clinic.getText().toString());
        types.getChildAt(3).performClick();
        // Confirming reloads the own list with the picked type.
        drawer.requireView().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        // the team's clinics, nearest first, whatever their cooperation (status 0 is all)
        assertEquals("[宝芝林, 一心堂, 瑞康医药, 健康人药店, 平安药房, 老百姓大药房, 同济堂]", names(mine().getListAdapter().getData()).toString());
        String last = lastCall("myMerchantList");
        // The clinic tag goes out as merchantTypeCode=3, together with status=0.
        assertTrue(last, last.contains("merchantTypeCode=3") && last.contains("status=0"));

        // and of them the ones not cooperating (未合作)
        mine().requireView().findViewById(R.id.tv_filter).performClick();
        ShadowLooper.idleMainLooper();
        drawer = shownDrawer();
        ((ViewGroup) drawer.requireView().findViewById(R.id.ftl_cooperation_states)).getChildAt(2).performClick();
        drawer.requireView().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // The pattern needs status=2 as a whole parameter at the end of the query or before "&",
        // so status=20 would not match.
        assertTrue(lastCall("myMerchantList"), lastCall("myMerchantList").matches(".*[?&]status=2(&.*)?"));
        assertEquals("[宝芝林, 健康人药店, 平安药房, 同济堂]", names(mine().getListAdapter().getData()).toString());
    }

    @Test
    public void theSortColumnsToggleTheSortTypeSent() throws Exception {
        openAs("lina", "abc123");
        // Each pair is a sort column to tap and the type expected in the next request. Tapping the
        // current month twice gives 2 then 1, last month gives 4 then 3, going back to the current
        // month gives 2 again, and distance gives 0.
        int[][] taps = {{R.id.row_currentMonth, 2}, {R.id.row_currentMonth, 1}, {R.id.row_lastMonth, 4},
                {R.id.row_lastMonth, 3}, {R.id.row_currentMonth, 2}, {R.id.row_distance, 0}};
        for (int i = 0; i < taps.length; i++) {
            mine().requireView().findViewById(taps[i][0]).performClick();
            ShadowLooper.idleMainLooper();
            // The pattern needs "&" after the value, so type must not be the last parameter, and
            // type=20 would not match.
            assertTrue(lastCall("myMerchantList"), lastCall("myMerchantList").matches(".*[?&]type=" + taps[i][1] + "&.*"));
        }
    }

    @Test
    public void districtsPickedForAllCustomersGoOutAsTheirCodes() throws Exception {
        openAs("lina", "abc123");
        all().requireView().findViewById(R.id.tv_filter).performClick();
        ShadowLooper.idleMainLooper();
        CustomerFilterDrawerFragment drawer = shownDrawer();
        // The drawer opened from the all list hides the cooperation group.
        assertEquals(View.GONE, drawer.requireView().findViewById(R.id.group_cooperation_states).getVisibility());
        drawer.requireView().findViewById(R.id.tv_area_value).performClick();
        ShadowLooper.idleMainLooper();
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AreaSelectionActivity.class.getName(), picker.getComponent().getClassName());
        // The area tree is handed to the picker under this key; index 0 and each node's first
        // child are the "全部" rows.
        ArrayList<AreaSelectionBean.Row> rows = picker.getParcelableArrayListExtra("AREA_SELECTION_ACTIVITY_AREA_LIST");
        AreaSelectionBean.Row province = rows.get(1), city = province.getChildren().get(1);
        // as the picker leaves it: two districts checked on their path, the "全部" rows not
        rows.get(0).setChecked(false);
        province.getChildren().get(0).setChecked(false);
        city.getChildren().get(0).setChecked(false);
        province.setChecked(true);
        city.setChecked(true);
        city.getChildren().get(1).setChecked(true);   // 洪山区
        city.getChildren().get(2).setChecked(true);   // 武昌区
        // The edited tree goes back as the picker's result under the screen's own key;
        // receiveResult routes it to the screen's result handling.
        Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extrasAreaListCustomerManageActivity", rows));
        ShadowLooper.idleMainLooper();
        // Only the checked leaf districts are named, joined by a comma, in tree order.
        assertEquals("洪山区,武昌区", ((TextView) drawer.requireView().findViewById(R.id.tv_area_value)).getText().toString());

        drawer.requireView().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        String last = lastCall("allMerchantList");
        // The districts go out as their codes in the same order, with regionType=2.
        assertTrue(last, last.contains("region=420111,420106") && last.contains("regionType=2"));
    }

    @Test
    public void aLeaderSwitchesBothListsToAChosenAccount() throws Exception {
        openAs("zhangwei", "123456");
        // Before the switch the label shows the account's display name; after it the label shows
        // the chosen rep's login name.
        assertEquals("张伟", ((TextView) screen.findViewById(R.id.tv_accountSwitch)).getText().toString());
        screen.findViewById(R.id.bt_accountSwitch).performClick();
        // The picker is started for a result; the shadow keeps its intent so the result can be
        // routed back.
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ChooseBDActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The picker intent carries this int flag, compared here as it stands.
        assertEquals(997, picker.intent.getIntExtra("isSwitchAccountChooseBDActivity", 0));

        // The chosen rep comes back as a parcelable row; its first field, 1002, is the userId that
        // both reloaded lists send.
        Intent result = new Intent().putExtra("extrasSelectedBdCustomerManageActivity",
                (Parcelable) new BDListBean.Row("1002", "李娜", "lina", "13800000002", null, true));
        Shadows.shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, result);
        ShadowLooper.idleMainLooper();

        assertEquals("lina", ((TextView) screen.findViewById(R.id.tv_accountSwitch)).getText().toString());
        assertTrue(lastCall("myMerchantList").contains("userId=1002"));
        assertTrue(lastCall("allMerchantList").contains("userId=1002"));

        // a rep found by search: the results, the search and the picker close on the pick
        ChooseBDActivity chooser = Robolectric.buildActivity(ChooseBDActivity.class, picker.intent).setup().get();
        // Searches by the rep's display name in the picker and returns the fragment that shows the
        // results.
        SearchFragment<?> found = ScreenTests.search(chooser, R.id.ll_search, "王强");
        ScreenTests.row(found, 0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("wangqiang", ((TextView) screen.findViewById(R.id.tv_accountSwitch)).getText().toString());
        assertTrue(lastCall("myMerchantList").contains("userId=1003"));
        // After the pick the search host finishes and the manage screen is on top again, now
        // querying userId 1003.
        assertTrue(found.requireActivity().isFinishing());
        assertSame(screen, ScreenTests.onTop());
    }

    @Test
    public void goodsAddedToACustomersCartShowOnItsRow() {
        openAs("lina", "abc123");
        // Row 3 is the customer whose cart the goods screen below fills; before that, its
        // new-order badge is GONE.
        View row = ScreenTests.row(mine(), 3);
        assertEquals("同济堂", text(row, R.id.tv_customer_name));
        assertEquals(View.GONE, row.findViewById(R.id.tv_new_orders).getVisibility());

        Activity from = ScreenTests.launcher();
        ChooseGoodsActivity.Companion.start(from, "5002", "S001", false);
        ChooseGoodsActivity goods = Robolectric.buildActivity(ChooseGoodsActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        ChooseGoodsFragment list = (ChooseGoodsFragment) goods.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Adds two different goods once each, which makes the row's count read 2.
        ScreenTests.row(list, 0).findViewById(R.id.iv_add_cart).performClick();
        ScreenTests.row(list, 2).findViewById(R.id.iv_add_cart).performClick();
        ShadowLooper.idleMainLooper();

        // Reopening the screen reloads the own list, so the cart count shows on the row.
        openAs("lina", "abc123");
        row = ScreenTests.row(mine(), 3);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_new_orders).getVisibility());
        assertEquals("2", text(row, R.id.tv_unread_order_count));
    }
}
