package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.ItemDrugBean;
import com.normeno.app.crm.channel.bean.ItemVisitBean;
import com.normeno.app.crm.channel.event.CodedEvent;
import com.normeno.app.crm.channel.event.EventDispatcher;
import com.normeno.app.crm.channel.view.fragment.VisitManageFragment;
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2;
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleMultiEditLayout;
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleVisitContactView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The visit list from the server stand-in, its rows opening the visit, and a new visit filled in and submitted. */
@RunWith(RobolectricTestRunner.class)
public class VisitManageActivityTest {
    private VisitManageActivity screen;
    private VisitManageFragment list;

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    private void open() {
        ScreenTests.logIn("lina", "abc123");
        Activity launcher = ScreenTests.launcher();
        VisitManageActivity.Launcher.start(launcher);
        screen = Robolectric.buildActivity(VisitManageActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        list = (VisitManageFragment) screen.getSupportFragmentManager().findFragmentById(R.id.frameLayout_Container);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheVisitsFromTheServerAndARowOpensItsDetail() throws Exception {
        open();
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.contains("/visit/listVisit") && c.contains("timeType=1")));
        assertEquals(7, list.getListAdapter().getData().size());
        View row = ScreenTests.row(list, 0);
        assertEquals("同济堂", text(row, R.id.tvStore));
        assertEquals("目的：催收回款", text(row, R.id.tvPurpose));
        assertEquals("2026-12-15", text(row, R.id.isExitTime));

        row.performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(VisitDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9002", next.getStringExtra("visit_id"));
    }

    @Test
    public void aNewVisitForACustomerIsSubmittedAndJoinsTheList() throws Exception {
        open();
        screen.findViewById(R.id.bt_newVisit).performClick();
        CreateScheduleActivityV2 create = Robolectric.buildActivity(CreateScheduleActivityV2.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        View submit = create.findViewById(R.id.bt_submit);
        assertFalse(submit.isEnabled());

        // the customer picker answers with the chosen customer
        ItemDrugBean customer = new ItemDrugBean();
        customer.setId(5002);
        customer.setRealName("同济堂");
        CodedEvent<Object> picked = new CodedEvent<>();
        picked.code = 19;
        picked.data = customer;
        EventDispatcher.getInstance().post(picked);
        create.findViewById(R.id.siv_visit_cause).performClick();
        ArrayList<View> sure = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(sure.size() - 1).performClick();
        ((ScheduleVisitContactView) create.findViewById(R.id.siv_visit_contacts)).getRightEditText().setText("陈经理");
        ((ScheduleMultiEditLayout) create.findViewById(R.id.sme_schedule_explain)).getEditText().setText("补货并核对效期");
        assertTrue(submit.isEnabled());

        // the photo slot opens the camera on a file the app shares with it
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView photos = create.findViewById(R.id.rv_select_img);
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        photos.layout(0, 0, 1080, 400);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).performClick();
        Intent camera = Shadows.shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));

        submit.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("POST /app/visit/addVisit")));
        assertEquals("拜访创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        List<ItemVisitBean> rows = list.getListAdapter().getData();
        assertEquals(8, rows.size());
        ItemVisitBean added = rows.get(7);
        assertEquals("同济堂", added.getMerchantName());
        assertEquals("补货并核对效期", added.getVisitContent());
        assertEquals(Integer.valueOf(1), added.getVisitObjective());
    }
}
