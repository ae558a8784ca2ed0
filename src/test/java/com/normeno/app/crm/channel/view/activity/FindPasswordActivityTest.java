/*
 * Walks the password-recovery flow across three screens, and checks the local guards that stop it
 * early. Before each test the RxJava io and main schedulers are swapped for trampoline and the
 * Retrofit client is reset. tearDown restores the schedulers. The first test reads the SMS code
 * out of the server object by reflection, picks the one account tied to the mobile, resets its
 * password and proves the reset with a real login call. The second test compares user-endpoint
 * call counts to show that refused input never reaches the server.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.lannetia.common.util.EncryptUtils;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.dev.HostApplication;
import com.normeno.app.crm.channel.http.ApiEngine;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.util.CodeUtils;
import com.normeno.app.crm.channel.view.fragment.SelectAccountListFragment;
import com.normeno.app.crm.server.ChannelServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.lang.reflect.Field;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Finding a lost password: mobile and codes, the account tied to the mobile, a new password; against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordActivityTest {

    @Before
    public void setUp() {
        // Trampoline runs each task on the calling thread, so a request and its callback have
        // finished by the time performClick returns. idleMainLooper then flushes any UI work that
        // was posted.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        // Runs before any screen is built, so each test's requests go through a client reset for
        // that test.
        RetrofitClient.getInstance().reset();
    }

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    /** The SMS the server stand-in "sent" to a mobile. */
    @SuppressWarnings("unchecked")
    private static String smsSentTo(String mobile) throws Exception {
        // SERVER is a static field on HostApplication, hence get(null). smsCodes is a private map
        // on that server object, keyed by mobile, and a mobile with no code gives null.
        Field server = HostApplication.class.getDeclaredField("SERVER"), codes = ChannelServer.class.getDeclaredField("smsCodes");
        server.setAccessible(true);
        codes.setAccessible(true);
        return ((Map<String, String>) codes.get(server.get(null))).get(mobile);
    }

    private static long userCalls() throws Exception {
        // Comparing this count before and after an action shows whether that action sent any
        // request under the user path.
        return ScreenTests.serverCalls().stream().filter(c -> c.contains("/app/user/")).count();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void aVerifiedMobileLeadsToItsAccountWhosePasswordIsReset() throws Exception {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.tv_mobilePhone_value, "13800000002");
        // The picture code comes from the CodeUtils singleton; the refusal test appends a
        // character to it to make it wrong.
        type(find, R.id.tv_identifyingCode_value, CodeUtils.getInstance().getCode());
        // The SMS code is requested only after the mobile and picture code are typed, because the
        // check on those two runs on this click.
        find.findViewById(R.id.tv_getVerificationCode).performClick();
        ShadowLooper.idleMainLooper();
        type(find, R.id.tv_verificationCode_value, smsSentTo("13800000002"));
        // The test asserts the next step is enabled once the mobile, picture code and SMS code are
        // all filled in.
        assertTrue(find.findViewById(R.id.tv_nextStep).isEnabled());
        find.findViewById(R.id.tv_nextStep).performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(find).getNextStartedActivity();
        assertEquals(SelectAccountActivity.class.getName(), next.getComponent().getClassName());

        SelectAccountActivity select = Robolectric.buildActivity(SelectAccountActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        SelectAccountListFragment list = (SelectAccountListFragment) select.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Exactly one account is expected for this mobile, so row 0 is that account.
        assertEquals(1, list.getListAdapter().getData().size());
        View account = ScreenTests.row(list, 0);
        assertEquals("lina", ((TextView) account.findViewById(R.id.tv_account)).getText().toString());
        account.performClick();
        next = Shadows.shadowOf(select).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        // lina's password is reset to the one the other tests log in with
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        type(reset, R.id.tv_newPassword_value, "abc123");
        type(reset, R.id.tv_confirmPassword_value, "abc123");
        reset.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), Shadows.shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ScreenTests.serverCalls().stream().anyMatch(c -> c.startsWith("POST /app/user/forgetUserPassword")));
        // The final proof bypasses the UI. A direct, uncached login with the MD5 of the new
        // password must succeed, so the server stored the change. blockingFirst returns at once
        // because of the trampoline schedulers.
        assertTrue(ApiEngine.getNoCache().getApiService().login("lina", EncryptUtils.encryptMD5ToString("abc123")).blockingFirst().isSuccess());
    }

    @Test
    public void aWrongPictureCodeOrAWeakPasswordIsRefusedBeforeTheServer() throws Exception {
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.tv_mobilePhone_value, "13800000002");
        // The extra character makes the picture code wrong while the mobile stays valid, and the
        // toast names both fields as possible causes.
        type(find, R.id.tv_identifyingCode_value, CodeUtils.getInstance().getCode() + "x");
        // This baseline is taken before the click; the counts after each refusal must equal it.
        long calls = userCalls();
        find.findViewById(R.id.tv_getVerificationCode).performClick();
        assertEquals("手机号或图形验证码不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, userCalls());

        // digits alone are too weak
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class,
                new Intent().putExtra("userId", "1002")).setup().get();
        type(reset, R.id.tv_newPassword_value, "123456");
        type(reset, R.id.tv_confirmPassword_value, "123456");
        reset.findViewById(R.id.tv_confirm).performClick();
        assertEquals("密码安全等级弱", ShadowToast.getTextOfLatestToast());
        // The same baseline holds after the second refusal, so neither check added a user call.
        assertEquals(calls, userCalls());
    }
}
