/*
 * Opens the message center as zhangwei and checks both tabs' unread counts. The order tab shows 4,
 * and the notice tab's count must equal the unread items in its list. Tapping an unread refund
 * message must open its refund detail, and the stored order count and the tab's count each drop by
 * one. setUp signs in and builds the activity before each test, and tearDown resets the
 * schedulers.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.lannetia.common.util.PreferencesUtil;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.MsgListBean;
import com.normeno.app.crm.channel.view.fragment.MsgListFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The message center: the unread counts at open and the order messages from the server; a message opens its detail and the unread count follows. */
@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    private MessageCenterActivity screen;

    @Before
    public void setUp() {
        ScreenTests.logIn("zhangwei", "123456");
        screen = Robolectric.buildActivity(MessageCenterActivity.class).setup().visible().get();
        // Runs what the activity posted while starting, so the counts and lists are set before the
        // test reads them.
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    @Test
    public void theTabsShowTheUnreadCountsAndATappedRefundMessageOpensItsDetailAndTheCountDrops() {
        SlidingTabLayout tabs = screen.findViewById(R.id.tl_tab);
        MsgListFragment orders = null, notices = null;
        // The two list fragments differ only by their TYPE argument: 0 is the order list, and any
        // other value is taken as the notice list.
        for (Fragment f : screen.getSupportFragmentManager().getFragments())
            if (f instanceof MsgListFragment) {
                if (f.requireArguments().getInt("TYPE") == 0) orders = (MsgListFragment) f; else notices = (MsgListFragment) f;
            }
        assertEquals("4", tabs.getMsgView(0).getText().toString());   // zhangwei's unread order messages
        // Read before switching tabs, so the count compared is the one shown at open.
        String noticeCount = tabs.getMsgView(1).getText().toString();
        tabs.setCurrentTab(1);   // and notices, as many as the list shows unread (other tests' grant requests add some)
        ShadowLooper.idleMainLooper();
        int unreadNotices = 0;
        // Counts the items whose grant info is not marked read; the tab's number must equal this
        // count.
        for (MsgListBean m : notices.getListAdapter().getData()) if (!m.getGrantInfo().getReadStatus()) unreadNotices++;
        assertEquals(String.valueOf(unreadNotices), noticeCount);
        tabs.setCurrentTab(0);
        assertEquals(screen.getColor(R.color.color_00B377), tabs.getTitleView(0).getCurrentTextColor());   // readable on the light page
        // There are 13 order messages, and row 12, the last, is RF0424.
        assertEquals(13, orders.getListAdapter().getData().size());

        ScreenTests.row(orders, 12).performClick();   // RF0424, unread, refunding
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(RefundDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("RF0424", next.getStringExtra("refund_id"));
        // The count goes from 4 before to 3 after: opening RF0424 lowers the stored count by one,
        // and the tab's number shows the same value.
        assertEquals("3", PreferencesUtil.get("ORDER_MESSAGE_COUNT", "0"));
        assertEquals(View.VISIBLE, tabs.getMsgView(0).getVisibility());
        assertEquals("3", tabs.getMsgView(0).getText().toString());
    }
}
