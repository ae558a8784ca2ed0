/*
 * Covers the visit list screen: its filter panel choosing a period and purpose, the leader's rep
 * picker, rows opening visit detail, and new visits created, submitted and shown newest first.
 * open() signs in, starts the screen and keeps the activity and its list fragment in fields that
 * the tests and submitVisit use afterwards. submitVisit walks the create form through a customer
 * search, a purpose dialog, a contact and a summary. The last test plays the camera's part by
 * writing a JPEG to the path the app keeps in preferences, then compares the uploaded bytes read
 * back from the server with that file.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import com.lannetia.common.util.PreferencesUtil;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.ItemVisitBean;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.view.fragment.SearchFragment;
import com.normeno.app.crm.channel.view.fragment.VisitManageFragment;
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2;
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleMultiEditLayout;
import com.normeno.app.crm.channel.view.newvisit.view.ScheduleVisitContactView;
import com.normeno.app.crm.channel.view.newvisit.viewmodel.ScheduleViewModel;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The visit list from the server stand-in by period and purpose or rep, its rows opening the visit, and new visits filled in and submitted, with a picture uploaded. */
@RunWith(RobolectricTestRunner.class)
public class VisitManageActivityTest {
    /**
     * Both fields are set only by open(), so a test must call it before touching them.
     */
    private VisitManageActivity screen;
    private VisitManageFragment list;

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    /**
     * Signs in first, so the list's first request already runs as that account.
     */
    private void open(String account, String password) {
        ScreenTests.logIn(account, password);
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
    public void listsTheVisitsOfTheChosenPeriodAndARowOpensItsDetail() throws Exception {
        open("lina", "abc123");
        // today's, then this month's, as chosen from the server's tags
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.contains("/visit/listVisit") && c.contains("timeType=1")));
        // The filter panel holds tag rows. The third time tag is this month, and the first purpose
        // tag is all.
        screen.findViewById(R.id.bt_filter).performClick();
        ViewGroup times = screen.findViewById(R.id.ftl_visitTime);
        assertEquals("本月", ((TextView) times.getChildAt(2).findViewById(R.id.textTag)).getText().toString());
        assertEquals("全部", ((TextView) ((ViewGroup) screen.findViewById(R.id.ftl_visitPurpose)).getChildAt(0).findViewById(R.id.textTag)).getText().toString());
        times.getChildAt(2).performClick();
        // of lina's 7 visits this month, two were for a promotion (活动促销: VisitObjective 4)
        View promotion = ((ViewGroup) screen.findViewById(R.id.ftl_visitPurpose)).getChildAt(4);
        assertEquals("活动促销", ((TextView) promotion.findViewById(R.id.textTag)).getText().toString());
        promotion.performClick();
        // The chosen tags take effect only on confirm, which sends timeType=3 with
        // visitObjective=4.
        screen.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.contains("/visit/listVisit") && c.contains("timeType=3") && c.contains("visitObjective=4")));
        // Two visits match. The first row shows the store, the way, the purpose with its label
        // prefix, and the date.
        assertEquals(2, list.getListAdapter().getData().size());
        View row = ScreenTests.row(list, 0);
        assertEquals("同济堂", text(row, R.id.tvStore));
        assertEquals("上门拜访", text(row, R.id.tvType));
        assertEquals("目的：活动促销", text(row, R.id.tvPurpose));
        assertEquals("2026-12-15", text(row, R.id.isExitTime));

        // A row tap starts the detail screen with the visit id passed as a string extra.
        row.performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(VisitDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9002", next.getStringExtra("visit_id"));
    }

    /** Fills in a new visit for 同济堂, picked by search from the customer list, and submits it. */
    private CreateScheduleActivityV2 submitVisit(String summary) {
        // Submit starts disabled and is enabled once the customer, purpose, contact and summary
        // are all set.
        screen.findViewById(R.id.bt_newVisit).performClick();
        CreateScheduleActivityV2 create = Robolectric.buildActivity(CreateScheduleActivityV2.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        View submit = create.findViewById(R.id.bt_submit);
        assertFalse(submit.isEnabled());

        // The customer is chosen through the valet order screen's search. Tapping the result
        // returns the form to the top.
        create.findViewById(R.id.siv_visit_target).performClick();
        ValetOrderActivity customers = Robolectric.buildActivity(ValetOrderActivity.class,
                Shadows.shadowOf(create).getNextStartedActivity()).setup().get();
        SearchFragment<?> found = ScreenTests.search(customers, R.id.frame_search, "同济堂");
        ScreenTests.row(found, 0).performClick();
        assertTrue(found.requireActivity().isFinishing());   // the results, the search and the customer list close
        assertSame(create, ScreenTests.onTop());
        // The purpose dialog is confirmed as it opens, keeping its default choice; the saved visit
        // comes back with purpose 1.
        create.findViewById(R.id.siv_visit_cause).performClick();
        ArrayList<View> sure = new ArrayList<>();
        // Several views can read "确定". The last one found is the dialog's button, the same rule
        // click() in ValetOrderActivityTest uses.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(sure.size() - 1).performClick();
        ((ScheduleVisitContactView) create.findViewById(R.id.siv_visit_contacts)).getRightEditText().setText("陈经理");
        ((ScheduleMultiEditLayout) create.findViewById(R.id.sme_schedule_explain)).getEditText().setText(summary);
        assertTrue(submit.isEnabled());

        // The looper is drained after submit so the POST, the toast and the finish all happen
        // before the caller checks them.
        submit.performClick();
        ShadowLooper.idleMainLooper();
        return create;
    }

    @Test
    public void newVisitsForACustomerAreSubmittedAndJoinTheListNewestFirst() throws Exception {
        open("lina", "abc123");
        CreateScheduleActivityV2 create = submitVisit("补货并核对效期");
        // The POST went out, the success toast is shown and the form is finishing.
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("POST /app/visit/addVisit")));
        assertEquals("拜访创建成功", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isFinishing());
        // The list is back on its default period, where the new visit is the only row.
        List<ItemVisitBean> rows = list.getListAdapter().getData();
        assertEquals(1, rows.size());   // today's
        ItemVisitBean added = rows.get(0);
        assertEquals("同济堂", added.getMerchantName());
        assertEquals("补货并核对效期", added.getVisitContent());
        assertEquals(Integer.valueOf(1), added.getVisitObjective());

        // a second in the same minute; this month's, newest first: it is on top, with its way and purpose by name
        submitVisit("陈列调整");
        // With two visits now saved, the list is switched to this month. Both summaries show with
        // their label prefix, and the way and purpose show as names rather than codes.
        screen.findViewById(R.id.bt_filter).performClick();
        ((ViewGroup) screen.findViewById(R.id.ftl_visitTime)).getChildAt(2).performClick();
        screen.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        View top = ScreenTests.row(list, 0);
        assertEquals("总结：陈列调整", text(top, R.id.tvSummary));
        assertEquals("总结：补货并核对效期", text(ScreenTests.row(list, 1), R.id.tvSummary));
        assertEquals("上门拜访", text(top, R.id.tvType));
        assertEquals("目的：开发新客户", text(top, R.id.tvPurpose));
    }

    @Test
    public void aLeaderPicksTheRepWhoseVisitsToListBySearch() throws Exception {
        open("zhangwei", "123456");
        screen.findViewById(R.id.bt_filter).performClick();
        // bt_select opens the rep chooser. The search result sets the button text to the chosen
        // account and returns to the list screen.
        screen.findViewById(R.id.bt_select).performClick();
        ChooseBDActivity chooser = Robolectric.buildActivity(ChooseBDActivity.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        SearchFragment<?> found = ScreenTests.search(chooser, R.id.ll_search, "李娜");
        ScreenTests.row(found, 0).performClick();
        assertEquals("lina", ((TextView) screen.findViewById(R.id.bt_select)).getText().toString());
        assertTrue(found.requireActivity().isFinishing());   // the results, the search and the picker close
        assertSame(screen, ScreenTests.onTop());
    }

    @Test
    public void aPictureTakenForANewVisitIsUploadedAndServedBack() throws Exception {
        open("lina", "abc123");
        screen.findViewById(R.id.bt_newVisit).performClick();
        CreateScheduleActivityV2 create = Robolectric.buildActivity(CreateScheduleActivityV2.class,
                Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        // Camera and storage permissions are granted up front, so the add slot can go straight to
        // the capture intent.
        Shadows.shadowOf(create.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pictures = create.findViewById(R.id.rv_select_img);
        // As with any RecyclerView, a measure and layout pass is needed before position 0 has a
        // view holder to tap.
        pictures.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pictures.layout(0, 0, 1080, 1000);
        pictures.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv).performClick();   // the add slot
        // The capture is started for a result, and the test answers it itself below.
        Intent camera = Shadows.shadowOf(create).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera leaves its picture in the file the app named
        File photo = new File(PreferencesUtil.getCameraImaFilePath());
        // A 640×480 JPEG at quality 90 is written to the file the app named for the capture.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data makes the screen pick up the file, upload it and record the
        // served URL in ScheduleViewModel.
        Shadows.shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);

        String url = ViewModelProviders.of(create).get(ScheduleViewModel.class).getSelectedItems().get(0);
        assertTrue(url, url.startsWith(RetrofitClient.uploadUrl + "visit/"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), read(url));   // the compressed picture, as uploaded
    }

    /**
     * Downloads the whole body at a URL in 8 KB chunks until read reports end of stream. The
     * stream is closed by try-with-resources even when a read throws.
     */
    private static byte[] read(String url) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
