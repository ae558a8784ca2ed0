/*
 * Checks that LoginManager.logout ends the session and opens the login route. A user with a token
 * and id is saved first, so isLoggedIn starts true. Logout then runs against a Robolectric
 * activity, and the intent it started is read back from that activity's shadow.
 */
package com.normeno.app.crm.channel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.normeno.app.crm.channel.bean.UserInfoBean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LoginManagerTest {

    @Test
    public void logoutForgetsTheUserAndOpensTheLoginRoute() {
        LoginManager manager = LoginManager.instance;
        UserInfoBean user = new UserInfoBean();
        user.setToken("t-1");
        user.setUserId("42");
        manager.saveUserInfo(user);
        assertTrue(manager.isLoggedIn());

        // logout needs an Activity to start the next screen from, so Robolectric builds one
        // through its full lifecycle.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager.logout(activity);
        assertFalse(manager.isLoggedIn());
        // getNextStartedActivity returns the intent that startActivity queued. If logout started
        // nothing, it is null and the next line throws.
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("/login/home", next.getData().getPath());
    }
}
