/*
 * Logs in, builds one screen beneath and then the debug mode screen, and checks the beta radio
 * button. That must log the user out, finish both screens and start login with the "FLAVOR" extra
 * set to "beta". Building the login activity from that intent is what stores the flavor in
 * preferences, which are read back with "prod" as the default.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.RadioButton;
import com.lannetia.common.util.PreferencesUtil;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.util.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Switching the server environment in debug mode logs the user out and restarts at login with it. */
@RunWith(RobolectricTestRunner.class)
public class DebugModeActivityTest {

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    @Test
    public void anotherEnvironmentLogsOutAndLoginKeepsIt() {
        ScreenTests.logIn("lina", "abc123");
        // Built only so that, after the switch, the test can check this screen is finishing too.
        AboutUsActivity beneath = Robolectric.buildActivity(AboutUsActivity.class).setup().get();   // a screen opened before
        DebugModeActivity screen = Robolectric.buildActivity(DebugModeActivity.class).setup().get();
        RadioButton beta = screen.findViewById(R.id.rb_beta);
        // Checking the button performs the switch at once; no looper idle is needed before the
        // assertions.
        beta.setChecked(true);
        assertFalse(LoginManager.instance.isLoggedIn());
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("beta", next.getStringExtra("FLAVOR"));
        assertTrue(beneath.isFinishing());
        assertTrue(screen.isFinishing());

        // Creating the login screen from the intent is the step that writes the flavor to
        // preferences.
        Robolectric.buildActivity(LoginActivity.class, next).setup();
        // The default "prod" is returned when nothing is stored, so this passes only if login
        // wrote "beta".
        assertEquals("beta", PreferencesUtil.get("DEBUG_MODE_FLAVOR", "prod"));
    }
}
