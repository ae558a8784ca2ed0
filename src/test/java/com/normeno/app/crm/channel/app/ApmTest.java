package com.normeno.app.crm.channel.app;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import com.lannetia.apm.persistent.RoomDb;
import com.lannetia.apm.persistent.repository.OkHttpRepository;
import com.lannetia.apm.uploader.live_observer.ActivityLaunchObserver;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.dev.HostApplication;
import com.normeno.app.crm.channel.http.OkHttpClientFactory;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.view.activity.AboutUsActivity;
import com.normeno.app.crm.channel.view.activity.NetworkDiagnosticActivity;
import com.normeno.app.crm.channel.view.activity.SettingActivity;
import com.normeno.app.crm.server.ChannelServer;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import okhttp3.Request;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The APM the Application attaches: what the app does is stored in xyy-apm.db, uploaded to the stand-in and marked. */
@RunWith(RobolectricTestRunner.class)
public class ApmTest {
    /** Table, a column that names this test's record, its mark, and the upload path (under the stand-in's APM URL). */
    private static final String[][] RECORDS = {
            {"AnrEntity", "anrTrace", ApmTest.class.getName(), "anrExceptionInfo/saveBach"},
            {"AppLaunchEntity", "className", HostApplication.class.getName(), "applicationStart/saveBach"},
            {"ActivityLifecycleEntity", "className", AboutUsActivity.class.getName(), "pageStart/saveBach"},
            {"CrashEntity", "exceptionMsg", "a crash on a worker", "collapseInfo/saveBach"},
            {"OkHttpEntity", "url", "missing.html", "networkMonitor/saveBach"}};

    @Test
    public void screensACrashABlockedMainThreadAndFailedCallsAreStoredUploadedAndMarked() throws Exception {
        SupportSQLiteDatabase db = RoomDb.Companion.get().getOpenHelper().getWritableDatabase();
        // through the app's client: a refused connection, twice, and a page the stand-in doesn't have (404)
        int closed;
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        String refused = "http://127.0.0.1:" + closed + "/app/";
        call(refused);
        call(refused);
        call(RetrofitClient.webUrl + "missing.html");

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.cl_about_us).performClick();
        Robolectric.buildActivity(AboutUsActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup();
        Robolectric.buildActivity(NetworkDiagnosticActivity.class).setup();

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("a crash on a worker");
        });
        worker.start();
        worker.join();

        // the main thread (the test's) blocks past the watchdog's 2 s, until an ANR with this test in its trace is
        // stored; and, by the wall clock, past the 5 s network records wait and the 10 s between page uploads
        long until = Math.max(System.currentTimeMillis() + 5_500, ActivityLaunchObserver.INSTANCE.getLastUpdateTime() + 10_000);
        for (int i = 0; i < 150 && (System.currentTimeMillis() < until || !stored(db, RECORDS[0], false)); i++) Thread.sleep(100);
        // a later screen and a later failed call: the records held back go up with them
        Robolectric.buildActivity(SettingActivity.class).setup();
        call(refused);

        List<String> uploads = apmUploads();
        for (int i = 0; i < 200 && !allDone(db, uploads); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        for (String[] r : RECORDS) {
            assertTrue(r[0] + " stored and marked uploaded", stored(db, r, true));
            assertTrue(r[3] + " reached the stand-in", uploads.stream().anyMatch(u -> u.startsWith(r[3] + " ") && u.contains(r[2])));
        }
        // a stored header reads back whole: the stand-in's Date, as "Thu, 17 Dec 2026 18:00:00 GMT"
        assertTrue(CompletableFuture.supplyAsync(() -> OkHttpRepository.Companion.get().findAll()).get().stream().anyMatch(e -> e.getUrl().endsWith("missing.html")
                && e.getResponseHeaderMap().getOrDefault("Date", "").matches("\\w{3}, .* GMT")));
    }

    private static void call(String url) {
        try {
            OkHttpClientFactory.createClient().newCall(new Request.Builder().url(url).build()).execute().close();
        } catch (IOException refused) {
            // stored as a failed call
        }
    }

    private static boolean allDone(SupportSQLiteDatabase db, List<String> uploads) {
        for (String[] r : RECORDS) {
            if (!stored(db, r, true) || uploads.stream().noneMatch(u -> u.startsWith(r[3] + " ") && u.contains(r[2]))) return false;
        }
        return true;
    }

    private static boolean stored(SupportSQLiteDatabase db, String[] record, boolean uploaded) {
        try (Cursor c = db.query("SELECT 1 FROM " + record[0] + " WHERE " + record[1] + " LIKE ?"
                + (uploaded ? " AND isUpload = 1" : ""), new Object[] {"%" + record[2] + "%"})) {
            return c.moveToFirst();
        }
    }

    private static List<String> apmUploads() throws Exception {
        Field f = HostApplication.class.getDeclaredField("SERVER");
        f.setAccessible(true);
        return ((ChannelServer) f.get(null)).apmUploads;
    }
}
