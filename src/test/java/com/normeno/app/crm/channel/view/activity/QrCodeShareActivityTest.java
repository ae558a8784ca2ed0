/*
 * Opens the QR code sharing screen and checks the mall tab titles. A touch on the second title
 * must move the pager, and the first page's link must start a view intent on the mall URL. tap
 * sends a down and an up touch at a view's centre through the root view, then runs the main
 * looper.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.crm.channel.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** QR code sharing: a page per mall, and the link to the mall. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeShareActivityTest {

    @Test
    public void showsAPagePerMallAndOpensTheMall() {
        // visible() attaches the window, so the titles have a position and a size for tap to use.
        QrCodeShareActivity screen = Robolectric.buildActivity(QrCodeShareActivity.class).setup().visible().get();
        ShadowLooper.idleMainLooper();
        SlidingTabLayout tabs = screen.findViewById(R.id.slidingtab);
        assertEquals("星河商城", tabs.getTitleView(0).getText().toString());
        assertEquals("青禾批发", tabs.getTitleView(1).getText().toString());
        // a tap on the second title switches the page
        tap(tabs.getTitleView(1));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewpager)).getCurrentItem());

        // The first fragment the manager holds is taken as the first mall's page.
        Fragment first = screen.getSupportFragmentManager().getFragments().get(0);
        first.requireView().findViewById(R.id.ll).performClick();
        Intent mall = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mall.getAction());
        assertEquals("http://www.pharmacy-mall.example", mall.getDataString());
    }

    private static void tap(View v) {
        int[] at = new int[2];
        // Window coordinates are used because the events are sent to the root view.
        v.getLocationInWindow(at);
        // The touch point is the view's centre: its left plus half its width, and its top plus
        // half its height.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share the start time t, with up 50 ms later, so together they make one short
        // tap; the last argument is the meta state, 0.
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
