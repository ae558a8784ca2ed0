/*
 * Marks the app debuggable, registers an accelerometer and opens a minimal activity on the base
 * class. It then feeds that activity alternating readings until the prompt appears. Confirming the
 * prompt starts the debug mode screen and the API speed overlay service from the application. The
 * overlay's floating view is found among the window manager's views and tapped, and the first row
 * of its list must be the login request. The second test swaps in a window service whose addView
 * throws and checks that the service stops itself.
 */
package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.http.RetrofitClient;
import com.normeno.app.crm.channel.service.ApiSpeedMonitorService;
import com.lannetia.utilslibrary.base.activity.BaseCompatActivity;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** In a debug build, shaking and confirming the prompt opens the debug tools; the API speed overlay lists the app's requests. */
@RunWith(RobolectricTestRunner.class)
public class DebugToolsTest {
    /**
     * A screen on the base that has the shake prompt. (The app's only one, TbsActivity, can't open in this host: the
     * served TBS SDK's reader view refuses this SDK level.)
     */
    public static class Screen extends BaseCompatActivity {
        /**
         * Reuses a layout from the platform module's R; initData is empty, so the screen has only
         * what the base class adds.
         */
        @Override
        protected int getLayoutId() {
            return com.normeno.app.crm.platform.R.layout.activity_tbs;
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
        }
    }

    @After
    public void tearDown() {
        ScreenTests.resetSchedulers();
    }

    @Test
    public void confirmingTheShakePromptOpensTheToolsAndTheOverlayListsARequest() {
        Application app = RuntimeEnvironment.getApplication();
        // Sets the debuggable flag on the application info before the screen is built, so the app
        // counts as a debug build.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        ShadowSensorManager sensors = Shadows.shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Added before the activity is built, so the sensor exists when the screen starts
        // listening.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        Robolectric.buildActivity(Screen.class).setup();
        // a shake: six swings either way within a second
        for (int i = 1; i <= 6; i++) {
            // Odd i sends +20 and even i sends -20 on the x axis. Timestamps are in nanoseconds,
            // 100 ms apart, from 0.1 s to 0.6 s.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] {i % 2 == 0 ? -20f : 20f, 0f, 0f})
                    .setTimestamp(i * 100_000_000L).build());
        }
        ArrayList<View> confirm = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT);
        confirm.get(0).performClick();
        ShadowLooper.idleMainLooper();

        // The debug screen and the service are started from the application context, so they are
        // read from the app's shadow, not from the activity's.
        assertEquals(DebugModeActivity.class.getName(), Shadows.shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        Intent overlay = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(ApiSpeedMonitorService.class.getName(), overlay.getComponent().getClassName());
        // Only create is run; it adds the overlay window that the code below searches for.
        Robolectric.buildService(ApiSpeedMonitorService.class, overlay).create();

        // Logging in sends the login request that the overlay lists as its first row.
        ScreenTests.logIn("lina", "abc123");
        // The overlay root is the first window manager view that contains riv_floating; get throws
        // if there is none.
        View root = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().stream()
                .filter(v -> v.findViewById(R.id.riv_floating) != null).findFirst().get();
        View floating = root.findViewById(R.id.riv_floating);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap, which opens the request list.
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        RecyclerView list = root.findViewById(R.id.recycler_view);
        // Measured and laid out at 1080×2000 so the RecyclerView binds its rows; otherwise
        // findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        String row = ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_record_url)).getText().toString();
        // A row reads the method, then the full URL built on RetrofitClient.baseUrl, and ends with
        // the status code.
        assertTrue(row, row.startsWith("POST " + RetrofitClient.baseUrl + "user/login") && row.endsWith(" 200"));

        // Closes the overlay at the end of the test.
        root.findViewById(R.id.tv_close).performClick();
    }

    @Test
    public void anOverlayTheSystemRefusesStopsTheServiceWithoutACrash() {
        Application app = RuntimeEnvironment.getApplication();
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        // as without the overlay permission: the window is refused, all else goes to the real manager
        WindowManager refusing = (WindowManager) Proxy.newProxyInstance(WindowManager.class.getClassLoader(), new Class<?>[] {WindowManager.class}, (proxy, method, args) -> {
            if (method.getName().equals("addView")) throw new WindowManager.BadTokenException("permission denied for window type 2038");
            try {
                return method.invoke(windows, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
        ((ShadowContextImpl) Shadow.extract(app.getBaseContext())).setSystemService(Context.WINDOW_SERVICE, refusing);
        // Creating the service must not throw even though addView fails.
        ServiceController<ApiSpeedMonitorService> overlay = Robolectric.buildService(ApiSpeedMonitorService.class).create();
        // The service stops itself after the refused window.
        assertTrue(Shadows.shadowOf(overlay.get()).isStoppedBySelf());
        // Destroying the service after it has stopped itself must also complete.
        overlay.destroy();
    }
}
