/*
 * Opens one visit's detail screen as a signed-in rep, checks each shown field, then taps the
 * second image and checks that the photo screen is started with its full URL. The @After step
 * calls ScreenTests.resetSchedulers, which undoes scheduler state the tests share.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.http.RetrofitClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A visit's detail from the server stand-in, and its images opening the photo screen. */
@RunWith(RobolectricTestRunner.class)
public class VisitDetailActivityTest {

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheVisitAndAnImageOpensThePhoto() {
        ScreenTests.logIn("lina", "abc123");
        Activity launcher = ScreenTests.launcher();
        VisitDetailActivity.Companion.start(launcher, "9024");
        VisitDetailActivity screen = Robolectric.buildActivity(VisitDetailActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();

        assertEquals("同济堂", text(screen, R.id.tv_visitCustomer));
        assertEquals("上门拜访", text(screen, R.id.tv_visitWay));
        assertEquals("李娜", text(screen, R.id.tv_visitSubmit));
        assertEquals("2026-12-07 15:20", text(screen, R.id.tv_visitTime));
        assertEquals("陈经理", text(screen, R.id.tv_contact_value));
        assertEquals("客情维护", text(screen, R.id.tv_visitPurpose_value));
        assertEquals("同济堂陈列检查并拍照", text(screen, R.id.tv_visitSummary_value));
        // This visit has no schedule address, so that line is hidden rather than left empty.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_schedule_address).getVisibility());

        RecyclerView images = screen.findViewById(R.id.recycler_view);
        assertEquals(2, images.getAdapter().getItemCount());
        // A RecyclerView binds no view holders until it has been measured and laid out. A fixed
        // 1080×2000 pass makes position 1 available so its image can be tapped.
        images.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        images.layout(0, 0, 1080, 2000);
        images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), next.getComponent().getClassName());
        // The stored image path is relative; the screen prefixes RetrofitClient.uploadUrl before
        // passing the URL as the "url" extra.
        assertEquals(RetrofitClient.uploadUrl + "visit/shelf2.png", next.getStringExtra("url"));
    }
}
