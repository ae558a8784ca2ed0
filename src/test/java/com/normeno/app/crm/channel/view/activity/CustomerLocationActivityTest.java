/*
 * Logs in and opens the customer location screen at fixed coordinates for one merchant before each
 * test, then checks two intents. One is the navigation URI sent once a map app package is
 * installed and its option is picked in the dialog. The other opens the location editor with the
 * same coordinates and the merchant id, and the screen finishes. Each test resets the schedulers
 * afterwards.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.location.LocationActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The customer's location: navigating there with a map app, and moving on to correct it. */
@RunWith(RobolectricTestRunner.class)
public class CustomerLocationActivityTest {
    private CustomerLocationActivity screen;

    @Before
    public void setUp() {
        ScreenTests.logIn("zhangwei", "123456");
        Activity launcher = ScreenTests.launcher();
        // as the customer detail screen calls it: longitude first
        CustomerLocationActivity.Launcher.launch(launcher, 114.35, 30.45, "5000", "仁和大药房");
        // The launch intent is popped from the launcher's shadow and built into a resumed screen;
        // idling then delivers any posted work.
        screen = Robolectric.buildActivity(CustomerLocationActivity.class,
                Shadows.shadowOf(launcher).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
    }

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    @Test
    public void navigatesToTheCustomerWithTheInstalledMapApp() {
        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering the package with the shadow package manager makes the map app look installed
        // to the screen.
        Shadows.shadowOf(screen.getPackageManager()).installPackage(baidu);
        screen.findViewById(R.id.bt_locationNavigation).performClick();
        // The option row txt_2 in the latest dialog is the one clicked; clicking it starts the map
        // intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_2).performClick();
        Intent map = Shadows.shadowOf(screen).getNextStartedActivity();
        // The URI puts latitude before longitude, the reverse of the launch order: 30.45,114.35.
        // The data string doubles as the failure message.
        assertTrue(map.getDataString(), map.getDataString().startsWith("baidumap://map/direction?destination=latlng:30.45,114.35|name:"));
    }

    @Test
    public void correctingOpensTheLocationEditorAtTheCustomersPlace() {
        screen.findViewById(R.id.tv_rightText).performClick();
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(LocationActivity.class.getName(), next.getComponent().getClassName());
        // The editor receives lat and lng as separate double extras, compared within 1e-9, and the
        // id under "merchant_id".
        assertEquals(30.45, next.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(114.35, next.getDoubleExtra("lng", 0), 1e-9);
        assertEquals("5000", next.getStringExtra("merchant_id"));
        // The screen finishes as soon as it hands off to the editor.
        assertTrue(screen.isFinishing());
    }
}
