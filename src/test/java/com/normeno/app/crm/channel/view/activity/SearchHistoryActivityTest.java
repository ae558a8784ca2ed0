/*
 * Drives the search flow through Robolectric screens: a caller opens a SearchHistoryActivity, the
 * test types a term and taps search, then builds whichever result activity the captured intent
 * names and checks both the list it loads and the requests the server recorded. The session rule
 * logs in before each test with Rx on the trampoline scheduler, so login and list loads run on the
 * test thread. search() idles the main looper before it reads the started intent, so a start the
 * screen posts is still caught.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.view.fragment.SearchFragment;
import com.normeno.app.crm.channel.view.fragment.SearchOrderFragment;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Searching: the history screen saves terms and opens the result screen of its kind, which loads from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryActivityTest {

    /**
     * before() logs in and after() resets the Rx plugin hooks, so later tests in the same JVM do
     * not inherit the trampoline schedulers.
     */
    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    /**
     * Returns null when the screen started nothing, which is how the blank-term case is detected;
     * each call takes the started intent off the shadow's queue.
     */
    private static Intent search(Activity screen, String keyword) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(keyword);
        screen.findViewById(R.id.tv_search).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aCustomerSearchIsSavedAndShowsTheMatchingCustomers() throws Exception {
        Activity from = ScreenTests.launcher();
        SearchHistoryActivity.Companion.startFromSource(from, 3, null);
        // The intent is kept in `open` so the same screen can be rebuilt later, to see whether the
        // term outlived the first instance.
        Intent open = shadowOf(from).getNextStartedActivity();
        SearchHistoryActivity screen = Robolectric.buildActivity(SearchHistoryActivity.class, open).setup().get();
        // With no term saved yet the history group starts hidden; the rebuild from the same intent
        // shows it once a search was made.
        assertEquals(View.GONE, screen.findViewById(R.id.group_history).getVisibility());

        assertNull(search(screen, "  "));   // a blank term only asks for one
        assertEquals(screen.getString(R.string.hint_searchview_dd), ShadowToast.getTextOfLatestToast());

        Intent result = search(screen, "康宁");
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("康宁", result.getStringExtra("search_key"));
        SearchHistoryActivity again = Robolectric.buildActivity(SearchHistoryActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.group_history).getVisibility());

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, result).setup().get();
        // Idling runs the result fragment's posted load and adapter update before the list is
        // read.
        ShadowLooper.idleMainLooper();
        SearchFragment<?> list = (SearchFragment<?>) results.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // serverCalls() decodes the query and drops the per-request parameters, so the plain
        // "name=康宁" can be matched without the user id or timestamp.
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("GET /app/mkOrder/list?") && c.contains("name=康宁")));
        assertEquals(1, list.getListAdapter().getData().size());
        assertEquals("康宁药店", ((TextView) ScreenTests.row(list, 0).findViewById(R.id.tv_drug_name)).getText().toString());
    }

    @Test
    public void anOrderSearchFromTheOrderListShowsTheMatchingOrders() throws Exception {
        Activity from = ScreenTests.launcher();
        OrderActivity.OrderStatusLauncher.launch(from, -1);
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // The order list's search entry leads to a history screen whose search then opens
        // SearchOrderActivity instead of SearchResultActivity.
        orders.findViewById(R.id.iv_search).performClick();
        SearchHistoryActivity screen = Robolectric.buildActivity(SearchHistoryActivity.class, shadowOf(orders).getNextStartedActivity()).setup().get();

        Intent result = search(screen, "仁和");
        assertEquals(SearchOrderActivity.class.getName(), result.getComponent().getClassName());
        SearchOrderActivity found = Robolectric.buildActivity(SearchOrderActivity.class, result).setup().get();
        ShadowLooper.idleMainLooper();
        // Unlike the customer results, whose fragment sits at android.R.id.content, the order
        // results fragment is found in R.id.fl_container.
        SearchOrderFragment list = (SearchOrderFragment) found.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        assertEquals(1, list.getListAdapter().getData().size());
        View first = ScreenTests.row(list, 0);
        assertEquals("YBM20261200000", ((TextView) first.findViewById(R.id.tv_order_num)).getText().toString());
        // Tapping the row starts the order detail, passing the row's order number as the
        // orderNumber extra.
        first.performClick();
        assertEquals("YBM20261200000", shadowOf(found).getNextStartedActivity().getStringExtra("orderNumber"));
    }
}
