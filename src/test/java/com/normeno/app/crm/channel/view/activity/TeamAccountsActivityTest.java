/*
 * Opens the team accounts screen after login and reads its list fragment, whose header shows the
 * account count. The area test plays the picker: it takes the row tree the screen sends, marks the
 * chosen districts as a finished picker would, and returns the tree as the activity result; the
 * screen then relabels its toolbar, asks the server with the districts' area codes and reloads. A
 * second round returns the top "全部" row to take the filter off.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.AreaSelectionBean;
import com.normeno.app.crm.channel.view.fragment.TeamAccountsFragment;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The team accounts list, its area filter and the account it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TeamAccountsActivityTest {
    /**
     * Built fresh in setUp for each test.
     */
    private TeamAccountsActivity screen;
    /**
     * The fragment at android.R.id.content, read only after the first load has run.
     */
    private TeamAccountsFragment list;

    @Before
    public void setUp() {
        ScreenTests.logIn("zhangwei", "123456");
        screen = Robolectric.buildActivity(TeamAccountsActivity.class).setup().get();
        // Idling before the lookup lets the fragment transaction and the first load finish.
        ShadowLooper.idleMainLooper();
        list = (TeamAccountsFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    private String count() {
        // The count sits in the adapter's header layout, not in a data row, which is also why
        // row() offsets indexes by the header count.
        return ((TextView) list.getListAdapter().getHeaderLayout().findViewById(R.id.tv_account_count)).getText().toString();
    }

    @Test
    public void listsTheTeamsAccountsAndOpensOne() {
        assertEquals("共3个账号", count());
        assertEquals(3, list.getListAdapter().getData().size());

        // Index 1 is the second data row; its user id 1002 is expected in the USER_ID extra.
        ScreenTests.row(list, 1).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(TeamAccountsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("USER_ID"));
        TeamAccountsDetailActivity detail = Robolectric.buildActivity(TeamAccountsDetailActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("8", ((TextView) detail.findViewById(R.id.tv_served_stores_value)).getText().toString());   // 李娜's customers
    }

    @Test
    public void chosenDistrictsFilterTheListByTheirAreaCodes() throws Exception {
        screen.findViewById(R.id.tv_toolbar_area).performClick();
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AreaSelectionActivity.class.getName(), picker.getComponent().getClassName());
        // rows.get(0) is the top "全部" row and rows.get(1) the first province of the tree the
        // screen hands the picker.
        ArrayList<AreaSelectionBean.Row> rows = picker.getParcelableArrayListExtra("AREA_SELECTION_ACTIVITY_AREA_LIST");
        assertEquals("全部", rows.get(0).getLabel());
        // Each level starts with its own "全部" row, as checked for the city below, so index 1 is
        // the first real child.
        AreaSelectionBean.Row province = rows.get(1), city = province.getChildren().get(1);
        assertEquals("全部", city.getChildren().get(0).getLabel());
        // as the picker leaves it: the district checked on its path, the "全部" rows not
        rows.get(0).setChecked(false);
        province.getChildren().get(0).setChecked(false);
        city.getChildren().get(0).setChecked(false);
        province.setChecked(true);
        city.setChecked(true);
        city.getChildren().get(1).setChecked(true);   // 洪山区
        city.getChildren().get(3).setChecked(true);   // 江夏区

        // The result goes back under a different extra key from the one used to open the picker,
        // the key the screen reads on return.
        Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extrasAreaListCustomerManageActivity", rows));
        // Advancing 1 s lets the filtered reload and the header update run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("洪山区,江夏区", ((TextView) screen.findViewById(R.id.tv_toolbar_area)).getText().toString());
        // The two districts' codes are joined by a comma in the order the districts stand in the
        // tree.
        assertTrue(ScreenTests.serverCalls().contains("GET /app/person/teamNumber?areaCode=420111,420115"));
        assertEquals("共2个账号", count());

        // the picker reopens on the last choice; "全部" at the top takes the filter off
        screen.findViewById(R.id.tv_toolbar_area).performClick();
        picker = Shadows.shadowOf(screen).getNextStartedActivity();
        rows = picker.getParcelableArrayListExtra("AREA_SELECTION_ACTIVITY_AREA_LIST");
        // Path 1/1/1 is the district checked in the first round, so the picker reopens with the
        // last choice carried over.
        assertTrue(rows.get(1).getChildren().get(1).getChildren().get(1).isChecked());
        // Unchecking the province and checking the top row is enough to drop the filter, though
        // the districts below stay checked in the sent rows.
        rows.get(1).setChecked(false);
        rows.get(0).setChecked(true);
        Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extrasAreaListCustomerManageActivity", rows));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("全部", ((TextView) screen.findViewById(R.id.tv_toolbar_area)).getText().toString());
        assertEquals("共3个账号", count());
    }
}
