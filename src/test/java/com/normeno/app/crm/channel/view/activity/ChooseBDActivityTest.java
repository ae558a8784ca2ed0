/*
 * Tests ChooseBDActivity in two modes. Mode 997 shows the account-switching title and returns the
 * chosen rep in the result intent. Mode 998 shows the allotting title and, after a dialog confirm,
 * sends customer 5021 to the server for the chosen rep. open starts the screen through its
 * companion start method and idles the looper. pick taps a row in the newest ChooseBDFragment
 * level and checks that the toolbar's right text appears only after a choice. confirm taps 确认 in
 * the dialog. The third test reaches the rep through the search fragment instead of the list.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.BDListBean;
import com.normeno.app.crm.channel.view.fragment.ChooseBDFragment;
import com.normeno.app.crm.channel.view.fragment.SearchFragment;
import io.reactivex.android.plugins.RxAndroidPlugins;
import java.util.ArrayList;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Picking a sales rep (BD) from the server's list: handed back to switch accounts, or a customer allotted to them. */
@RunWith(RobolectricTestRunner.class)
public class ChooseBDActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    private static ChooseBDActivity open(int mode, String merchantId, int requestCode) {
        Activity launcher = ScreenTests.launcher();
        ChooseBDActivity.Companion.start(launcher, mode, merchantId, requestCode);
        ChooseBDActivity screen = Robolectric.buildActivity(ChooseBDActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Taps row `index` of the level on show; answers the confirm text view. */
    private static TextView pick(ChooseBDActivity screen, int index) {
        // The last fragment in the manager's list is taken as the level on show.
        List<?> levels = screen.getSupportFragmentManager().getFragments();
        ChooseBDFragment level = (ChooseBDFragment) levels.get(levels.size() - 1);
        RecyclerView rv = level.requireView().findViewById(R.id.recycler_view);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        // Every call expects two rows, and whatever index is passed must show the name checked
        // below. The confirm text stays gone until a row is tapped.
        assertEquals(2, rv.getAdapter().getItemCount());   // the leader's team, without the leader
        View row = rv.findViewHolderForAdapterPosition(index).itemView;
        assertEquals("李娜", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        TextView confirm = screen.findViewById(R.id.tv_rightText);
        assertEquals(View.GONE, confirm.getVisibility());
        row.performClick();
        assertEquals(View.VISIBLE, confirm.getVisibility());
        return confirm;
    }

    private static String title(ChooseBDActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString();
    }

    @Test
    public void switchingAccountsHandsTheChosenRepBack() {
        // The request code is 1 and the merchant id is null, because switching accounts concerns
        // no customer.
        ChooseBDActivity screen = open(997, null, 1);
        assertEquals("切换账号", title(screen));
        pick(screen, 0).performClick();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        // The chosen rep comes back as a parcelable BDListBean.Row under this extra key, with id
        // 1002.
        BDListBean.Row chosen = Shadows.shadowOf(screen).getResultIntent().getParcelableExtra("extrasSelectedBdCustomerManageActivity");
        assertEquals("1002", chosen.getId());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void allottingSendsTheCustomerToTheChosenRepOnConfirm() throws Exception {
        ChooseBDActivity screen = open(998, "5021", 2);
        assertEquals("分配客户", title(screen));
        pick(screen, 0).performClick();
        confirm();

        assertTrue(ScreenTests.serverCalls().contains("GET /app/merchant/claimCustomer?merchantId=5021&userId=1002"));
        assertEquals("分配成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    /** Taps 确认 in the dialog on show; the answer comes through the main looper, as on a device. */
    private static void confirm() {
        // Clearing the RxAndroid handlers makes AndroidSchedulers.mainThread post to the main
        // looper again, so the reply lands only when the looper is idled.
        RxAndroidPlugins.reset();
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确认", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(confirm.size() - 1).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void allottingToARepFoundBySearchSendsTheCustomerOnConfirm() throws Exception {
        ChooseBDActivity screen = open(998, "5021", 2);
        // Only calls made after this point are checked, so the claim request must come from the
        // search path, not from opening the screen.
        int before = ScreenTests.serverCalls().size();
        // ScreenTests.search types the name into the search box with id ll_search and returns the
        // fragment listing the matches.
        SearchFragment<?> found = ScreenTests.search(screen, R.id.ll_search, "李娜");
        assertEquals(1, found.getListAdapter().getData().size());
        assertEquals("李娜", ((BDListBean.Row) found.getListAdapter().getData().get(0)).getName());
        ScreenTests.row(found, 0).performClick();
        confirm();
        List<String> calls = ScreenTests.serverCalls();
        assertTrue(calls.subList(before, calls.size()).contains("GET /app/merchant/claimCustomer?merchantId=5021&userId=1002"));
    }
}
