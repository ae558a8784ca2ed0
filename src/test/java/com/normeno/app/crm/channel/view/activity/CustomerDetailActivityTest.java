/*
 * Opens the customer detail activity through its launcher with a merchant id and a source flag,
 * then reads views from the header of the fragment in android.R.id.content. With source "0"
 * purchases and the order button are shown, and the header entries start their screens with the
 * same merchant id. With source "1" the purchase list is empty, the right button is gone and the
 * customer can be claimed through a confirm dialog. Each test logs in, calls open, and runs
 * resetSchedulers afterwards, which also covers the test that resets the RxAndroid plugins partway
 * through.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.CustomerDetailFragment;
import io.reactivex.android.plugins.RxAndroidPlugins;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** A customer's detail and purchases from the server stand-in, the screens its entries open, and claiming from the public list. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDetailActivityTest {
    /**
     * Both fields are set by open; header and the assertions need open to have run first.
     */
    private CustomerDetailActivity screen;
    private CustomerDetailFragment detail;

    /**
     * Runs after every test, including the claim test, which resets RxAndroidPlugins partway
     * through.
     */
    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    /**
     * The started intent is popped from the launcher's shadow and built into a resumed activity.
     * The looper is then idled, so the detail and purchase replies are bound before the fragment
     * is looked up.
     */
    private void open(String merchantId, String fromSource) {
        Activity launcher = ScreenTests.launcher();
        CustomerDetailActivity.Launcher.start(launcher, merchantId, fromSource, null);
        screen = Robolectric.buildActivity(CustomerDetailActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The fragment is placed straight in the content container, so it is found by
        // android.R.id.content rather than by a tag.
        detail = (CustomerDetailFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Header views are looked up in the list adapter's header layout, not in the fragment's root
     * view.
     */
    private View header(int id) {
        return detail.getListAdapter().getHeaderLayout().findViewById(id);
    }

    /**
     * Casts without a check, so a view that is not a TextView throws ClassCastException.
     */
    private String text(View v) {
        return ((TextView) v).getText().toString();
    }

    @Test
    public void showsTheCustomersDetailAndPurchases() {
        ScreenTests.logIn("zhangwei", "123456");
        open("5001", "0");
        assertEquals("客户详情", text(screen.findViewById(R.id.tv_toolbar_title)));
        assertEquals("康宁药店", text(header(R.id.tv_customerName)));
        assertEquals("已合作", text(header(R.id.tv_isAuth)));
        assertEquals("认领销售：王强", text(header(R.id.tv_claimant)));
        assertEquals("武汉市洪山区珞喻路107号", text(header(R.id.tv_address)));
        // This customer has two purchase rows in the adapter, with the ibuprofen product first.
        assertEquals(2, detail.getListAdapter().getData().size());
        assertEquals("布洛芬缓释胶囊", detail.getListAdapter().getData().get(0).getProductName());
        assertEquals("去代客下单", text(detail.requireView().findViewById(R.id.tv_rightButton)));
    }

    @Test
    public void itsEntriesOpenTheirScreensForTheCustomer() {
        ScreenTests.logIn("zhangwei", "123456");
        open("5001", "0");
        // Each pair is a header view id and the activity class that a click on it must start.
        Object[][] entries = {{R.id.rcl_aptitude, AptitudeActivity.class}, {R.id.rcl_orderRecord, OrderRecordActivity.class},
                {R.id.rcl_coupon, CouponActivity.class}, {R.id.rcl_contact, ContactPersonActivity.class},
                {R.id.rcl_controlPin, ControlPinGoodsActivity.class}, {R.id.tv_address, CustomerLocationActivity.class}};
        for (Object[] entry : entries) {
            header((Integer) entry[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the intent that its own click started.
            Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), next.getComponent().getClassName());
            // The target screens take the id under "merchantId" or "merchant_id". Whichever key is
            // present is compared, and the simple class name labels a failure.
            String id = next.getStringExtra("merchantId") != null ? next.getStringExtra("merchantId") : next.getStringExtra("merchant_id");
            assertEquals(((Class<?>) entry[1]).getSimpleName(), "5001", id);
        }
    }

    @Test
    public void fromThePublicListItHidesPurchasesAndClaimsTheCustomer() throws Exception {
        ScreenTests.logIn("lina", "abc123");
        open("5019", "1");
        // When opened from the public list, no purchases are bound and the order button is GONE.
        assertTrue(detail.getListAdapter().getData().isEmpty());
        assertEquals(View.GONE, detail.requireView().findViewById(R.id.tv_rightButton).getVisibility());
        // From source "1" this entry starts ControlPinAllGoodsActivity, not the
        // ControlPinGoodsActivity that source "0" leads to.
        header(R.id.rcl_controlPin).performClick();
        assertEquals(ControlPinAllGoodsActivity.class.getName(),
                Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        TextView claim = detail.requireView().findViewById(R.id.tv_leftButton);
        assertEquals("认领客户", text(claim));
        // Opens a confirm dialog; the claim request is sent only after its button is clicked.
        claim.performClick();
        // the answer comes through the main looper, as on a device
        RxAndroidPlugins.reset();
        ArrayList<View> sure = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains "确定", ignoring case, and the last
        // match found is clicked.
        sure.get(sure.size() - 1).performClick();
        // Delivers the claim reply through the main looper; the toast and the refreshed claimant
        // line are checked afterwards.
        ShadowLooper.idleMainLooper();

        assertTrue(ScreenTests.serverCalls().contains("GET /app/merchant/claimCustomer?merchantId=5019"));
        assertEquals("认领成功", ShadowToast.getTextOfLatestToast());
        // The claimant line now names the rep of the account logged in for this test.
        assertEquals("认领销售：李娜", text(header(R.id.tv_claimant)));
    }

    @Test
    public void aPickedMonthWithoutPurchasesShowsNoRatioBadges() {
        ScreenTests.logIn("zhangwei", "123456");
        open("5015", "0");   // bought in November 2026 only
        // Opens the month picker dialog; its confirm button is found by its "确认" text.
        header(R.id.tv_switchMonth).performClick();
        ArrayList<View> sure = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(sure, "确认", View.FIND_VIEWS_WITH_TEXT);
        // The month picker is reached through the layout: the confirm button's grandparent, then
        // its second child, then that child's second child. Any change to the dialog layout breaks
        // these casts.
        NumberPicker month = (NumberPicker) ((ViewGroup) ((ViewGroup) sure.get(0).getParent().getParent()).getChildAt(1)).getChildAt(1);
        month.setValue(month.getMinValue());   // January: nothing bought that month or the month before
        sure.get(0).performClick();
        ShadowLooper.idleMainLooper();
        // ScreenTests.layOut runs over the fragment before the header visibilities are read.
        ScreenTests.layOut(detail);
        // With no purchases in the picked month or the month before, both ratio badges are GONE,
        // while the amount value stays VISIBLE.
        assertEquals(View.GONE, header(R.id.tv_purchaseAmount_ratio).getVisibility());
        assertEquals(View.GONE, header(R.id.tv_purchaseBreed_ratio).getVisibility());
        assertEquals(View.VISIBLE, header(R.id.tv_purchaseAmount_value).getVisibility());
    }

    @Test
    public void theTrendChartShowsThisYearsPurchasesByMonth() {
        ScreenTests.logIn("zhangwei", "123456");
        // 康宁药店 bought 43.80元 in December, 开心人药房 220.05元 in November (the seed's year, to its December)
        Object[][] cases = {{"5001", 11, 43.8f}, {"5016", 10, 220.05f}};
        for (Object[] c : cases) {
            open((String) c[0], "0");
            // Reads the y values of the chart's first data set, one entry for each month.
            List<Entry> months = ((LineChart) header(R.id.lineChart)).getLineData().getDataSetByIndex(0).getValues();
            float[] shown = new float[months.size()], bought = new float[12];
            for (int i = 0; i < shown.length; i++) shown[i] = months.get(i).getY();
            // bought is all zeros except the case's month. The shown values must have length 12
            // and match within 0.001; for 5001, index 11 is 43.8 and the other eleven entries are
            // 0.
            bought[(Integer) c[1]] = (Float) c[2];
            assertArrayEquals(bought, shown, 0.001f);
        }
    }
}
