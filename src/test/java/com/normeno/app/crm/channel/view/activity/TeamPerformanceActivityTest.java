/*
 * Drives the team performance screen under Robolectric inside a signed-in session, and checks what
 * it shows for two user ids and two months. open() starts the activity through its own start
 * helper and replays the started intent into Robolectric. It then drains the main looper so the
 * loaded figures are bound before any text is read. list() finds the wanted pager page among the
 * children of the content fragment, so rows can be read from the ranked list and the goods list.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.base.baselist.BaseListFragment;
import com.normeno.app.crm.channel.view.fragment.TeamPerformanceChildFragment1;
import com.normeno.app.crm.channel.view.fragment.TeamPerformanceChildFragment2;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The team performance screen: the month's figures of the account asked for, summed by the server stand-in from the orders. */
@RunWith(RobolectricTestRunner.class)
public class TeamPerformanceActivityTest {

    /**
     * Each test runs inside the session this rule sets up for the given account and password.
     */
    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    /**
     * The intent comes from the activity's own start helper, so its extras are exactly the ones
     * the app builds.
     */
    private TeamPerformanceActivity open(String userId, String month) {
        Activity launcher = ScreenTests.launcher();
        TeamPerformanceActivity.Companion.start(launcher, userId, month);
        TeamPerformanceActivity screen = Robolectric.buildActivity(TeamPerformanceActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Without draining the main looper, the posted responses would not yet be bound to the
        // views.
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list of the given type on the screen's pager. */
    private static <F extends BaseListFragment<?, ?, ?>> F list(TeamPerformanceActivity screen, Class<F> type) {
        // Pages sit among the children of the fragment in android.R.id.content. The first instance
        // of the type wins, and if none is found the test fails instead of getting null.
        for (Fragment f : screen.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void aLeaderSeesItsAccountsRankedAndAnAccountItsMonthsSalesByGoods() throws Exception {
        TeamPerformanceActivity team = open("1001", "2026-11");
        View root = team.getWindow().getDecorView();
        assertEquals("团队业绩", text(root, R.id.tv_toolbar_title));
        assertEquals("2026年11月", text(root, R.id.tv_time));
        assertEquals("张伟·业务经理（湖北省武汉市）", text(root, R.id.tv_objectName));
        // The header request must carry the month and user id exactly as they were passed to
        // open().
        assertTrue(ScreenTests.serverCalls().contains("GET /app/person/teamAchievementHeader?screenTime=2026-11&userId=1001"));
        // November: 王强's customers ordered 794.40, 李娜's 314.65
        assertEquals("王强(13800000003)·业务员", text(ScreenTests.row(list(team, TeamPerformanceChildFragment1.class), 0), R.id.tv_name));

        // Opened for another id, the same activity shows a single account's detail: a different
        // title, a total, a valet order count, a customer ratio and goods rows.
        TeamPerformanceActivity lina = open("1002", "2026-11");
        root = lina.getWindow().getDecorView();
        assertEquals("业绩详情", text(root, R.id.tv_toolbar_title));
        assertEquals("314.65元", text(root, R.id.tv_total_performance));
        assertEquals("代客下单(2单)", text(root, R.id.tv_replaceSales));
        assertEquals("2家/8家", text(root, R.id.tv_PlacingCustomer_value));
        View first = ScreenTests.row(list(lina, TeamPerformanceChildFragment2.class), 0);
        assertEquals("碘伏消毒液", text(first, R.id.tvName));
        assertEquals("134.85元", text(first, R.id.tv_sold_price));

        // The same id opened for the next month gives a different total, so the figure follows the
        // month argument.
        assertEquals("903.80元", text(open("1002", "2026-12").getWindow().getDecorView(), R.id.tv_total_performance));
    }
}
