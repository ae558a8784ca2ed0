/*
 * Drives the customer licence screen after logging in and checks what it shows for merchants 5000
 * and 5001. The first test launches AptitudeActivity through its companion start method and idles
 * the main looper so loaded data reaches the views. It then reads the licence list and the change
 * list row by row. The second test attaches a CustomerAptitudeFragment to a fresh screen per
 * merchant and reads its labelled fields. After every test, tearDown hands the scheduler reset to
 * ScreenTests.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.base.BaseFragment;
import com.normeno.app.crm.channel.view.fragment.CustomerAptitudeFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** A customer's licences and licence changes from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AptitudeActivityTest {

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    /**
     * A RecyclerView creates view holders only after measure and layout, so the list is sized to
     * exactly 1080 by 4000 pixels first. A row that does not fit in that height gets no holder,
     * and reading itemView then throws.
     */
    private static View row(Activity screen, int list, int index) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    /**
     * The view with the given id is cast to TextView. A missing id or a non-text view fails the
     * test with an exception.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheCustomersLicencesWithTheExpiringOneInRedAndItsChanges() {
        ScreenTests.logIn("zhangwei", "123456");
        Activity launcher = ScreenTests.launcher();
        // An empty merchant id makes start launch nothing, which the null next intent below
        // confirms. The call with 5000 then queues a real intent.
        AptitudeActivity.Companion.start(launcher, "", null, null);
        assertNull(Shadows.shadowOf(launcher).getNextStartedActivity());
        AptitudeActivity.Companion.start(launcher, "5000", null, null);
        // The queued intent is replayed into buildActivity, so the screen gets the same extras a
        // real start would give it.
        AptitudeActivity screen = Robolectric.buildActivity(AptitudeActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // the loaded licences leave no loading dialog on screen
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        assertEquals("客户资质", ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString());
        RecyclerView licences = screen.findViewById(R.id.rv_drugstore_aptitude_name_list);
        // Merchant 5000 has two licences. Row 0 is still valid, and row 1 is the one whose name
        // must be coloured red.
        assertEquals(2, licences.getAdapter().getItemCount());
        View valid = row(screen, R.id.rv_drugstore_aptitude_name_list, 0), expiring = row(screen, R.id.rv_drugstore_aptitude_name_list, 1);
        assertEquals("药品经营许可证", text(valid, R.id.tv_name));
        assertEquals("2028-06-30", text(valid, R.id.tv_valid_until));
        // The colour is resolved through the screen's context, so it is the same int the adapter
        // would set. Only row 1's name carries it.
        int red = ContextCompat.getColor(screen, R.color.color_red);
        assertEquals(red, ((TextView) expiring.findViewById(R.id.tv_name)).getCurrentTextColor());
        assertNotEquals(red, ((TextView) valid.findViewById(R.id.tv_name)).getCurrentTextColor());

        // The change list's first row shows the application number, its status and the submission
        // time, with the time under a fixed prefix.
        View change = row(screen, R.id.rv_drugstore_aptitude_apply_for_list, 0);
        assertEquals("LC20261201", text(change, R.id.tv_application_no));
        assertEquals("审核中", text(change, R.id.tv_approve_status));
        assertEquals("提交时间:2026-12-01 10:20:00", text(change, R.id.tv_submission_time));
    }

    /**
     * Opens a screen for the merchant and adds a CustomerAptitudeFragment built by
     * BaseFragment.newFragment with merchant_id in its arguments. commitNow attaches the fragment
     * at once, so its view exists before the looper is idled. The fragment's root view is returned
     * for field lookups.
     */
    private static View aptitudeOf(String merchantId) {
        Activity launcher = ScreenTests.launcher();
        AptitudeActivity.Companion.start(launcher, merchantId, null, null);
        AptitudeActivity screen = Robolectric.buildActivity(AptitudeActivity.class, Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        Bundle args = new Bundle();
        args.putString("merchant_id", merchantId);
        CustomerAptitudeFragment f = BaseFragment.newFragment(CustomerAptitudeFragment.class, args);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ShadowLooper.idleMainLooper();
        return f.requireView();
    }

    @Test
    public void theAptitudeInfoShowsTheCustomersApplicationAndLicences() {
        ScreenTests.logIn("zhangwei", "123456");
        // Both views are built before either is read. This shows that each fragment keeps its own
        // merchant's application after the other screen is created.
        View first = aptitudeOf("5000"), second = aptitudeOf("5001");
        assertEquals("LC20261201", text(first, R.id.tv_documentCode_value));
        assertEquals("审核中", text(first, R.id.tv_aptitudeType_value));
        assertEquals("待审核", text(first, R.id.tv_businessLicense_value));
        assertEquals("LC20261105", text(second, R.id.tv_documentCode_value));
        assertEquals("王强", text(second, R.id.tv_submitter_value));
        assertEquals("已通过", text(second, R.id.tv_applianceLicense_value));
    }
}
