package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.util.UpdateChecker;
import java.lang.reflect.Method;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and the screens it opens (about us, network diagnosis), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        RetrofitClient.getInstance().reset();
    }

    @Test
    public void showsVersionAndReportsLatestVersion() throws InterruptedException {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.tv_version)).getText().toString().startsWith("版本号V"));

        screen.findViewById(R.id.cl_check_update).performClick();
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    /** Off Wi-Fi (the host's network is mobile) the download waits for the user's choice in the warning. */
    @Test
    public void anUpdateOffWifiDownloadsOnlyAfterTheUserGoesOn() throws Exception {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // what the check does with an answer offering an update (the stand-in's latest version is the app's own)
        Method show = UpdateChecker.class.getDeclaredMethod("showUpdateDialog", String.class, String.class, String.class, boolean.class, String.class);
        show.setAccessible(true);
        show.invoke(new UpdateChecker(screen), "1.1.0", "修复已知问题", RetrofitClient.uploadUrl + "channel.apk", false, "");
        Dialog update = ShadowDialog.getLatestDialog();
        views(update, "立即更新").get(0).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertNotSame(update, warning);
        assertEquals(1, views(update, "立即更新").size());

        ArrayList<View> goOn = views(warning, "继续更新");   // the warning's text, then its button
        goOn.get(goOn.size() - 1).performClick();
        assertEquals(1, views(update, "正在下载").size());
        for (int i = 0; i < 30 && !views(update, "正在下载").isEmpty(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    private static ArrayList<View> views(Dialog dialog, String text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    @Test
    public void aboutUsOpensAndLeadsToDiagnosis() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        screen.findViewById(R.id.cl_about_us).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, next).setup().get();
        assertTrue(((TextView) about.findViewById(R.id.tv_version)).getText().toString().startsWith("V"));

        NetworkDiagnosticActivity diagnosis = Robolectric.buildActivity(NetworkDiagnosticActivity.class).setup().get();
        diagnosis.findViewById(R.id.btn_api_url_diagnostic).performClick();
        assertEquals("crm-app.normeno.com", ((EditText) diagnosis.findViewById(R.id.et_url)).getText().toString());
    }
}
