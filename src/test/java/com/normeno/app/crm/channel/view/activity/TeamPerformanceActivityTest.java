package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The team performance screen: the month's header for the user asked for, from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamPerformanceActivityTest {

    @Before
    public void setUp() {
        ScreenTests.logIn("zhangwei", "123456");
    }

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    private TeamPerformanceActivity open(String userId) {
        Activity launcher = ScreenTests.launcher();
        TeamPerformanceActivity.Companion.start(launcher, userId, "2026-11");
        TeamPerformanceActivity screen = Robolectric.buildActivity(TeamPerformanceActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMonthsTeamHeaderForTheLeader() throws Exception {
        TeamPerformanceActivity screen = open("1001");
        assertEquals("团队业绩", text(screen, R.id.tv_toolbar_title));
        assertEquals("2026年11月", text(screen, R.id.tv_time));
        assertEquals("张伟·业务经理（湖北省武汉市）", text(screen, R.id.tv_objectName));
        assertTrue(ScreenTests.serverCalls().contains("GET /app/person/teamAchievementHeader?screenTime=2026-11&userId=1001"));
        // its first tab, the category performance of the month
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c ->
                c.startsWith("GET /app/person/categoryAndMerchantAchievement?achievementType=1&screenTime=2026-11&userId=1001")));

        assertEquals("业绩详情", text(open("1002"), R.id.tv_toolbar_title));
    }
}
