/*
 * Changes the password through ChangePasswordActivity. setUp sends RxJava's io and Android
 * main-thread work to the trampoline scheduler, so requests finish on the test thread, and it
 * resets RetrofitClient before taking the API service. openLoggedInAs logs in through that API and
 * saves the returned user before building the screen. fill types the three fields and taps
 * confirm. The After method restores the default schedulers.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import com.lannetia.common.util.EncryptUtils;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.http.ApiEngine;
import com.normeno.app.crm.channel.http.ChannelService;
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

/** Changing the password on the screen, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    private ChannelService api;
    private ChangePasswordActivity screen;

    @Before
    public void setUp() {
        // The trampoline scheduler runs each task on the calling thread, in order, so no worker
        // threads need waiting for.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        RetrofitClient.getInstance().reset();
        api = ApiEngine.getNoCache().getApiService();
    }

    private void openLoggedInAs(String account, String password) {
        // login takes the password already hashed by EncryptUtils.encryptMD5ToString. The later
        // login checks use the same hashed form.
        LoginManager.instance.saveUserInfo(api.login(account, EncryptUtils.encryptMD5ToString(password)).blockingFirst().getData());
        assertTrue(LoginManager.instance.isLoggedIn());
        screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private void fill(String original, String fresh, String confirm) {
        ((EditText) screen.findViewById(R.id.iet_original_password_value)).setText(original);
        ((EditText) screen.findViewById(R.id.iet_new_password_value)).setText(fresh);
        ((EditText) screen.findViewById(R.id.iet_confirm_password_value)).setText(confirm);
        // Idling the main looper after the tap lets the request and the screen's reaction complete
        // before anything is asserted.
        screen.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aConfirmedStrongPasswordIsChangedAndTheUserLoggedOut() throws Exception {
        openLoggedInAs("wangqiang", "qwe789");
        fill("qwe789", "abc12345", "abc12345");
        // the passwords go in the request's body, never in its address
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("POST /app/user/modifyUserPassword") && !c.contains("Pwd")));
        // A successful change ends the session and starts the VIEW intent for /login/home.
        assertFalse(LoginManager.instance.isLoggedIn());
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("/login/home", next.getData().getPath());
        // Logging in with the new hash succeeds and with the old one fails, which shows the server
        // stored the change.
        assertTrue(api.login("wangqiang", EncryptUtils.encryptMD5ToString("abc12345")).blockingFirst().isSuccess());
        assertFalse(api.login("wangqiang", EncryptUtils.encryptMD5ToString("qwe789")).blockingFirst().isSuccess());
    }

    @Test
    public void aMismatchedConfirmationIsRefusedOnTheScreen() {
        openLoggedInAs("lina", "abc123");
        // The two new entries differ only in their last two digits. The screen refuses with a
        // toast, and the session stays open.
        fill("abc123", "abc12345", "abc12399");
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(LoginManager.instance.isLoggedIn());
    }
}
