package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.http.RetrofitClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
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
