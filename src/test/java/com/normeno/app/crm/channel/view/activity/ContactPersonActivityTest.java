/*
 * Tests ContactPersonActivity's list for merchants 5001 and 5002 with two sources. With source 0,
 * a tapped row opens ContactDetailActivity. With source 1, the tapped contact is posted as a
 * CodedEvent with code 20 and the screen finishes. Changes made elsewhere arrive through
 * EventDispatcher. The tests post code 3 with an edited contact to update the open detail screen,
 * and code 2 to make the list reload. Picked records the events posted while a row is tapped.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.ItemContactPersonBean;
import com.normeno.app.crm.channel.event.CodedEvent;
import com.normeno.app.crm.channel.event.EventDispatcher;
import com.normeno.app.crm.channel.http.ApiEngine;
import com.normeno.app.crm.channel.view.fragment.ContactPersonFragment;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** A customer's contacts from the server stand-in: opening one's details, or picking one for the caller. */
@RunWith(RobolectricTestRunner.class)
public class ContactPersonActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    private ContactPersonActivity open(String merchantId, int fromSource) {
        Activity launcher = ScreenTests.launcher();
        // Launcher.launch queues the intent on the launcher. It is then replayed into
        // buildActivity so the screen sees the real extras.
        ContactPersonActivity.Launcher.launch(launcher, merchantId, fromSource);
        ContactPersonActivity screen = Robolectric.buildActivity(ContactPersonActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private static ContactPersonFragment list(ContactPersonActivity screen) {
        return (ContactPersonFragment) screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void listsTheCustomersContactsAndOpensOnesDetails() {
        ContactPersonActivity screen = open("5001", 0);
        ScreenTests.row(list(screen), 0).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), next.getComponent().getClassName());

        ContactDetailActivity detail = Robolectric.buildActivity(ContactDetailActivity.class, next).setup().get();
        assertEquals("刘店长", ((TextView) detail.findViewById(R.id.tv_detail_name)).getText().toString());
        assertEquals("13900000001", ((TextView) detail.findViewById(R.id.tv_detail_phone_num)).getText().toString());
        assertEquals("男", ((TextView) detail.findViewById(R.id.tv_detail_sex_value)).getText().toString());
        TextView edit = detail.findViewById(R.id.tv_rightText);
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.VISIBLE, edit.getVisibility());
        edit.performClick();
        Intent editing = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(CreateContactActivity.class.getName(), editing.getComponent().getClassName());
        // The edit screen is started in edit mode, with the contact handed over under
        // contact_bean.
        assertTrue(editing.getBooleanExtra("contact_edit", false));

        // the edit screen reports the saved contact back
        ItemContactPersonBean saved = editing.getParcelableExtra("contact_bean");
        // Only the name changes on the unparcelled copy. The detail screen is read right after
        // post without idling, so the event reaches its subscriber on the calling thread.
        saved.setContactName("刘主任");
        CodedEvent<ItemContactPersonBean> edited = new CodedEvent<>();
        edited.code = 3;
        edited.data = saved;
        EventDispatcher.getInstance().post(edited);
        assertEquals("刘主任", ((TextView) detail.findViewById(R.id.tv_detail_name)).getText().toString());
    }

    @Test
    public void aContactCreatedElsewhereShowsUpWhenItsScreenReportsBack() {
        ContactPersonActivity screen = open("5002", 0);
        // The size is taken before a contact is added directly through the API. The code 2 event
        // and an idle must then grow the list by exactly one.
        int before = list(screen).getListAdapter().getData().size();
        assertTrue(ApiEngine.getNoCache().getApiService()
                .addContact("1990-05-01", "5002", "1", "13900000099", "吴新", "1").blockingFirst().isSuccess());
        CodedEvent<Object> created = new CodedEvent<>();
        created.code = 2;   // as the create-contact screen posts it
        EventDispatcher.getInstance().post(created);
        ShadowLooper.idleMainLooper();
        assertEquals(before + 1, list(screen).getListAdapter().getData().size());
    }

    public static class Picked {
        final List<CodedEvent<?>> events = new ArrayList<>();

        @Subscribe
        public void onEvent(CodedEvent<?> e) {
            events.add(e);
        }
    }

    @Test
    public void pickingAContactHandsItBackAndCloses() {
        ContactPersonActivity screen = open("5001", 1);
        assertEquals("选择联系人", ((TextView) screen.findViewById(R.id.tv_toolbar_title)).getText().toString());
        Picked picked = new Picked();
        EventDispatcher.getInstance().register(picked);
        // Unregistering in finally keeps a failed tap from leaving this subscriber on the
        // dispatcher for later tests.
        try {
            ScreenTests.row(list(screen), 0).performClick();
        } finally {
            EventDispatcher.getInstance().unregister(picked);
        }
        // Only the first recorded event is checked. It carries code 20 and the contact of row 0.
        assertEquals(20, picked.events.get(0).code);
        assertEquals("刘店长", ((ItemContactPersonBean) picked.events.get(0).data).getContactName());
        assertTrue(screen.isFinishing());
    }
}
