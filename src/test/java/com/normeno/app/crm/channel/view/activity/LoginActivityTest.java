/*
 * Logs in through the login form, checking the success and failure paths and the form's length
 * limits. setUp puts RxJava and RxAndroid on trampoline so the login request completes inside the
 * click. It then resets the Retrofit client and builds a fresh screen for each test, and tearDown
 * puts the schedulers back. logIn fills both fields, requires the button to be enabled, clicks,
 * and drains the main looper.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.util.LoginManager;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Logging in on the login screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * A fresh instance for each test, built in setUp after the scheduler swap.
     */
    private LoginActivity screen;

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RetrofitClient.getInstance().reset();
        screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    private void logIn(String account, String password) {
        ((TextView) screen.findViewById(R.id.et_username)).setText(account);
        ((TextView) screen.findViewById(R.id.tv_password)).setText(password);
        // The button is checked before the click so that a disabled button fails here instead of
        // the click doing nothing.
        assertTrue(screen.findViewById(R.id.bt_login).isEnabled());
        screen.findViewById(R.id.bt_login).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theRightPasswordSavesTheUserAndOpensTheMainScreen() {
        logIn("lina", "abc123");
        assertTrue(LoginManager.instance.isLoggedIn());
        // The saved user is the one this account and password belong to.
        assertEquals("1002", LoginManager.instance.getUserInfo().getUserId());
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The login screen finishes itself after starting the main screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessageAndTheFormKeepsItsLimits() {
        logIn("lina", "abc124");
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.instance.isLoggedIn());
        // Null means no screen was started after the failed login.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        // the button waits for an account of 4 characters or more
        ((TextView) screen.findViewById(R.id.et_username)).setText("lin");
        assertFalse(screen.findViewById(R.id.bt_login).isEnabled());
        // and takes 40 characters at most
        ((TextView) screen.findViewById(R.id.et_username)).setText("0123456789012345678901234567890123456789xyz");
        // 43 characters are typed and 40 are kept: the input is cut at 40 and a toast gives the
        // limit.
        assertEquals(40, ((TextView) screen.findViewById(R.id.et_username)).getText().length());
        assertEquals("账号需在40个字符以内", ShadowToast.getTextOfLatestToast());
    }
}
