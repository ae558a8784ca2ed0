/*
 * Loads CustomerOrdersFragment into a bare BaseActivity host against the app's HTTP client, after
 * logging in through the same API. It checks the rows the fragment binds under a status filter,
 * and the order detail screen that a row click starts. Rx work is forced onto the calling thread,
 * so each request finishes before the looper is idled and the list is read.
 */
package com.normeno.app.crm.channel.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.lannetia.common.util.EncryptUtils;
import com.normeno.app.crm.R;
import com.normeno.app.crm.channel.base.BaseActivity;
import com.normeno.app.crm.channel.base.BaseFragment;
import com.normeno.app.crm.channel.bean.ItemOrderBean;
import com.normeno.app.crm.channel.http.ApiEngine;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.util.LoginManager;
import com.normeno.app.crm.channel.view.activity.OrderDetailActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The customer orders list from the server stand-in, by status, and the order detail it opens. */
@RunWith(RobolectricTestRunner.class)
public class CustomerOrdersFragmentTest {
    /** A plain screen to hold the list (no screen of the app holds it). */
    public static class Host extends BaseActivity {
    }

    private Host host;

    @Before
    public void setUp() {
        // The trampoline scheduler runs io and main-thread work at once on the calling thread, so
        // requests and their callbacks complete inside the test without waiting.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Resets the shared client before logging in. blockingFirst waits for the login response,
        // and its data is saved with LoginManager before any fragment loads.
        RetrofitClient.getInstance().reset();
        LoginManager.instance.saveUserInfo(ApiEngine.getNoCache().getApiService()
                .login("zhangwei", EncryptUtils.encryptMD5ToString("123456")).blockingFirst().getData());
    }

    @After
    public void tearDown() {
        // Clears the scheduler handlers so the trampoline does not carry over into other test
        // classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Each call builds a fresh host. commitNow attaches the fragment synchronously, and idling the
     * looper lets its load and binding finish.
     */
    private CustomerOrdersFragment open(String status) {
        host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        args.putString("STATUS", status);
        CustomerOrdersFragment list = BaseFragment.newFragment(CustomerOrdersFragment.class, args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static View row(CustomerOrdersFragment list, int index) {
        RecyclerView rv = list.requireView().findViewById(R.id.recycler_view);
        // A tall, exact size makes the RecyclerView lay out and bind many rows at once, so the
        // wanted row has a view holder.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 8000);
        // Adapter positions count header views first: with one header, data index 0 is adapter
        // position 1.
        return rv.findViewHolderForAdapterPosition(index + list.getListAdapter().getHeaderLayoutCount()).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheOrdersAndOpensOnesDetail() {
        // Status "-1" yields 20 orders in this list.
        CustomerOrdersFragment list = open("-1");
        assertEquals(20, list.getListAdapter().getData().size());
        int at = 0;   // newest first: an order placed in another test lists before the seed's
        while (!"YBM20261200000".equals(list.getListAdapter().getData().get(at).getOrderNo())) at++;
        View first = row(list, at);
        assertEquals("YBM20261200000", text(first, R.id.tv_order_number));
        assertEquals("仁和大药房", text(first, R.id.tv_merchant_name));
        assertEquals("¥10.00", text(first, R.id.tv_order_amount));

        // The click must start OrderDetailActivity with the order number and the customer-order
        // flag set to true.
        first.performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("YBM20261200000", next.getStringExtra("orderNumber"));
        assertTrue(next.getBooleanExtra("IS_CUSTOMER_ORDER_DETAILS", false));
    }

    @Test
    public void aStatusNarrowsTheListAndMarksItsRowsRed() {
        // Status "2" narrows the list to 4 orders, each with the same status name, and row 0's
        // status text must use frame_tint_ff5757.
        CustomerOrdersFragment list = open("2");
        assertEquals(4, list.getListAdapter().getData().size());
        for (ItemOrderBean order : list.getListAdapter().getData()) assertEquals("配送中", order.getStatusName());
        assertEquals(ContextCompat.getColor(host, R.color.frame_tint_ff5757),
                ((TextView) row(list, 0).findViewById(R.id.tv_order_status)).getCurrentTextColor());
    }
}
