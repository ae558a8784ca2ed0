/*
 * Runs the splash screen under Robolectric with its runtime permissions granted, advances the main
 * looper 13 s so the location wait and the splash delay both pass, and reads which activity it
 * started. The is_first_launch preference decides whether the privacy notice shows, and the login
 * state set through ScreenTests.logIn decides between main and login. The last test also checks,
 * through the package manager, which activity the manifest routes web and custom-scheme links to.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import com.lannetia.common.util.PreferencesUtil;
import com.normeno.app.crm.channel.R;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Where the splash leads: the privacy notice on a first launch, then main when logged in, else login. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void grantPermissions() {
        // Granted before each test so the splash finds these permissions held when it checks them.
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // Two tests log in, which installs trampoline schedulers; resetting here keeps them out of
        // later tests.
        ScreenTests.resetSchedulers();
    }

    /** Opens the splash, lets the location stand-in give up (10 s) and the splash wait (2 s); answers the screen it opens. */
    private static String launch(Runnable onScreen) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // onScreen runs after setup but before the clock moves, while the splash is still waiting,
        // so it can act on or inspect the notice.
        onScreen.run();
        // 13 s covers the 10 s location wait plus the 2 s splash wait, with 1 s spare.
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
        // If nothing was started, getComponent() on the null intent throws and fails the test.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void aFirstLaunchAcceptsThePrivacyNoticeThenGoesToLogin() {
        String next = launch(() -> {
            Dialog notice = ShadowDialog.getLatestDialog();
            // The positive button accepts the notice, which lets the splash continue to its
            // routing.
            notice.findViewById(R.id.positive).performClick();
        });
        assertEquals(LoginActivity.class.getName(), next);
        // The default true passed to get() is returned only if nothing was stored, so false proves
        // accepting wrote the flag.
        assertFalse(PreferencesUtil.get("is_first_launch", true));
    }

    @Test
    public void aLoggedInUserGoesToMainWithoutTheNotice() throws InterruptedException {
        ScreenTests.logIn("lina", "abc123");
        // With the flag false the notice is skipped, which the launch callback checks by finding
        // no dialog.
        PreferencesUtil.put("is_first_launch", false);
        // a location client on this test's device (the app's location manager outlives earlier tests' applications)
        com.normeno.app.crm.ui.activity.location.LocationManager.getInstance().startLocating(false);
        assertEquals(MainActivity.class.getName(), launch(() -> assertNull(ShadowDialog.getLatestDialog())));
        // fixes that come after the splash's answer (the location client answers each request) open nothing more
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5);
        fix.setLongitude(114.3);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the fix to listeners registered with the shadow LocationManager,
        // as a real fix would arrive.
        Shadows.shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(fix);
        // Five rounds, each advancing the looper 1 s, give work posted after the fix time to run.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Null means no further activity start was recorded after the fix.
        assertNull(Shadows.shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anOutsideLinkOpensTheSplashWhichRoutesItPastMain() {
        ScreenTests.logIn("lina", "abc123");
        PreferencesUtil.put("is_first_launch", false);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://crm.example/serversTerm.html"));
        // The https link resolving to the splash shows the manifest routes that URL to it.
        assertEquals(SplashActivity.class.getName(), pm.resolveActivity(web, 0).activityInfo.name);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("bschannel://crm-mt.example/webView?url=https://crm.example/privacyPolicy.html"));
        assertEquals(SplashActivity.class.getName(), pm.resolveActivity(link, 0).activityInfo.name);
        // logout's link still has the login screen alone
        assertEquals(1, pm.queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse("bschannel://crm-mt.example/login/home")), 0).size());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS);
        Intent page = Shadows.shadowOf(splash).getNextStartedActivity();   // the latest: the link's page over main
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://crm.example/privacyPolicy.html", page.getStringExtra("url"));
        // The shadow's queue returns the latest start first, so this second read yields the
        // earlier start, main, below the link's page.
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
