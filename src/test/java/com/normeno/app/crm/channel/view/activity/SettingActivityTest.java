/*
 * Exercises the settings screen and the screens it opens under Robolectric, against the server
 * reached through RetrofitClient. Update checks answer off the main thread, so the update tests
 * poll: sleep 100 ms and idle the main looper, up to 50 rounds (about 5 s), until a toast, a
 * dialog or a changed notification text appears. The newer-release test edits the server's release
 * list through reflection and removes its added entry in a finally block, so other tests see the
 * list as before. views() finds dialog controls by their shown text, and text() reads the update
 * notification's body.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannetia.appupdate.dialog.UpdateDialog;
import com.lannetia.common.util.AppUtils;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.dev.HostApplication;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.server.ChannelServer;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

/** The settings screen, logout, and the screens it opens (about us, network diagnosis), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        // RetrofitClient is a singleton that outlives each test's application, so it is reset
        // before every test; this class does not log in.
        RetrofitClient.getInstance().reset();
    }

    @Test
    public void showsVersionAndReportsLatestVersion() throws InterruptedException {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tv_version)).getText().toString().startsWith("版本号V"));

        screen.findViewById(R.id.cl_check_update).performClick();
        // Up to 50 rounds of 100 ms give the check about 5 s; after that the assertion reads
        // whatever toast was last shown, possibly null.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A newer release in the server's state: 检查更新 offers it, 立即更新 waits off Wi-Fi (the host's network is mobile)
     * for 继续更新, then the apk downloads, its progress and end in the update's notification, and is handed to the installer.
     */
    @Test
    public void aNewerReleaseDownloadsWithItsNotificationAndInstalls() throws Exception {
        JsonArray releases = releases();
        // The first release is deep-copied, so changing appVersion on the copy leaves the original
        // entry as it was.
        JsonObject release = releases.get(0).getAsJsonObject().deepCopy();
        // The copy's appVersion "1.1" is what the downloaded file is later checked for, tying the
        // file to this added release.
        release.addProperty("appVersion", "1.1");
        releases.add(release);
        try {
            SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
            screen.findViewById(R.id.cl_check_update).performClick();
            for (int i = 0; i < 50 && !(ShadowDialog.getLatestDialog() instanceof UpdateDialog); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            Dialog update = ShadowDialog.getLatestDialog();
            // The first view whose text contains 立即更新 is taken as the update dialog's button.
            views(update, "立即更新").get(0).performClick();
            Dialog warning = ShadowDialog.getLatestDialog();
            // A distinct latest dialog shows that 立即更新 did not start the download at once, and the
            // absent notification below confirms nothing is downloading yet.
            assertNotSame(update, warning);
            ShadowNotificationManager notifications = Shadows.shadowOf(screen.getSystemService(NotificationManager.class));
            assertNull(notifications.getNotification("app_update", 1));

            ArrayList<View> goOn = views(warning, "继续更新");   // the warning's text, then its button
            goOn.get(goOn.size() - 1).performClick();
            Notification shown = notifications.getNotification("app_update", 1);
            assertEquals(R.drawable.platform_ic_launcher_mine, shown.getSmallIcon().getResId());
            assertEquals("正在下载", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // A positive maximum shows the notification carries a determinate progress bar.
            assertTrue(shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX) > 0);
            // Polls for up to about 5 s while the text is still 正在下载, so the download finishing on
            // its background thread can replace it.
            for (int i = 0; i < 50 && "正在下载".equals(text(notifications)); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
            assertEquals("下载完成", text(notifications));
            File apk = new File(screen.getExternalCacheDir(), AppUtils.getAppName() + ".apk");
            // The file is read as UTF-8 text and must contain the added release's appVersion,
            // showing the saved bytes are what the server sent for it.
            assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).contains("\"appVersion\":\"1.1\""));
            Intent install = Shadows.shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The installer intent must point at the same file name that was saved under the
            // external cache dir.
            assertEquals(apk.getName(), install.getData().getLastPathSegment());
        } finally {
            // Runs even when an assertion fails, so the server's shared release list goes back to
            // its earlier content for later tests.
            releases.remove(release);
        }
    }

    /** The server stand-in's releases, the newest of which the update check offers. */
    private static JsonArray releases() throws Exception {
        // Both fields are private, hence reflection: SERVER is static on HostApplication and is
        // read with null, while db is an instance field of the ChannelServer it holds.
        Field server = HostApplication.class.getDeclaredField("SERVER"), db = ChannelServer.class.getDeclaredField("db");
        server.setAccessible(true);
        db.setAccessible(true);
        // Gson returns the server's own array rather than a copy, so entries added to it are seen
        // by the next update check.
        return ((JsonObject) db.get(server.get(null))).getAsJsonArray("releases");
    }

    private static String text(ShadowNotificationManager notifications) {
        // Throws NullPointerException if no notification with tag app_update and id 1 is posted,
        // so it is only called after one has been shown.
        return notifications.getNotification("app_update", 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private static ArrayList<View> views(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the dialog window's whole view tree, so labels and buttons containing the text
        // are all collected, in tree order.
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void logoutOnConfirmLeavesOnlyTheLoginScreen() {
        AboutUsActivity beneath = Robolectric.buildActivity(AboutUsActivity.class).setup().get();   // a screen opened before
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.rtv_logout).performClick();
        views(ShadowDialog.getLatestDialog(), "确定").get(0).performClick();
        // The login screen is built from the intent SettingActivity started, so ActivityStack
        // holds it when onTop() runs.
        Intent login = Shadows.shadowOf(screen).getNextStartedActivity();
        LoginActivity shown = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertTrue(screen.isFinishing());
        assertTrue(beneath.isFinishing());
        // onTop() returns the last activity in ActivityStack that is not finishing, so the login
        // screen being returned shows both earlier screens were finished.
        assertSame(shown, ScreenTests.onTop());
    }

    @Test
    public void aboutUsOpensAndLeadsToDiagnosis() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.cl_about_us).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("V"));

        // The diagnosis screen is built directly, not from an intent started by the about-us
        // screen.
        NetworkDiagnosticActivity diagnosis = Robolectric.buildActivity(NetworkDiagnosticActivity.class).setup().get();
        diagnosis.findViewById(R.id.btn_api_url_diagnostic).performClick();
        // The API diagnostic button fills the URL field with the API host name.
        assertEquals("crm-app.normeno.com", ((EditText) diagnosis.findViewById(R.id.et_url)).getText().toString());
    }
}
