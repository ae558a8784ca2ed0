package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.normeno.app.crm.channel.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** QR code sharing: a page per mall, and the link to the mall. */
@RunWith(RobolectricTestRunner.class)
public class QrCodeShareActivityTest {

    @Test
    public void showsAPagePerMallAndOpensTheMall() {
        QrCodeShareActivity screen = Robolectric.buildActivity(QrCodeShareActivity.class).setup().get();
        SlidingTabLayout tabs = screen.findViewById(R.id.slidingtab);
        assertEquals("星河商城", tabs.getTitleView(0).getText().toString());
        assertEquals("青禾批发", tabs.getTitleView(1).getText().toString());

        Fragment first = screen.getSupportFragmentManager().getFragments().get(0);
        first.requireView().findViewById(R.id.ll).performClick();
        Intent mall = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mall.getAction());
        assertEquals("http://www.pharmacy-mall.example", mall.getDataString());
    }
}
