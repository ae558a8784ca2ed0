package com.normeno.app.crm.channel.dev;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.platform.AppInitializer;
import com.normeno.app.crm.server.ChannelServer;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app in its host, Robolectric, against the server stand-in.
 *   mvn -q test-compile exec:exec@run-app
 * Robolectric creates the Application (HostApplication: the manifest's BeanSproutApplication after starting
 * stubs/server's ChannelServer on loopback and pointing the app's settings at it), then this launches the launcher
 * activity and acts as the user on the start's screens (accepts the privacy notice, logs in as the seed
 * account zhangwei/123456, shows this month's home figures, opens the "mine" tab); for each screen that opens it prints the view tree and writes a
 * screenshot under target/.
 */
public final class RunApp {
    static final String LAUNCHER = "com.normeno.app.crm.channel.view.activity.SplashActivity";

    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(Launcher.class, "launch"));
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launcher {
        @Test
        public void launch() throws Exception {
            ChannelServer server = HostApplication.SERVER;
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("application: " + app.getClass().getName() + ", debug " + AppInitializer.isDebug()
                    + ", channel " + AppInitializer.getChannel() + ", server " + server.getBaseUrl());
            Class<? extends Activity> launcher;
            try {
                launcher = Class.forName(LAUNCHER).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("the launcher " + LAUNCHER + " is not in the build yet: the Application alone started");
                return;
            }
            // The device state a user gives at install: the permissions the splash asks for are granted.
            Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
            String account = "zhangwei", password = "123456"; // a seed account of the server stand-in
            Intent next = new Intent(app, launcher);
            for (int screen = 0; next != null && screen < 6; screen++) {
                Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().visible().get();
                settle();
                show(a, "target/screen-" + screen + "-" + a.getClass().getSimpleName() + ".png");
                act(a, account, password);
                next = Shadows.shadowOf(a).getNextStartedActivity();
                if (next == null) next = Shadows.shadowOf(app).getNextStartedActivity();
            }
        }

        /** What a user does on the screens of the start: accepts the privacy notice, logs in, opens "mine". */
        private static void act(Activity a, String account, String password) throws Exception {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && dialog.findViewById(R.id.positive) != null) {
                System.out.println("tap: " + ((TextView) dialog.findViewById(R.id.positive)).getText());
                dialog.findViewById(R.id.positive).performClick();
                settle();
                // the location stand-in gives up after 10 s without a fix; the splash then waits 2 s
                ShadowLooper.idleMainLooper(13, java.util.concurrent.TimeUnit.SECONDS);
            } else if (a.findViewById(R.id.bt_login) != null) {
                System.out.println("log in as " + account);
                ((TextView) a.findViewById(R.id.et_username)).setText(account);
                ((TextView) a.findViewById(R.id.tv_password)).setText(password);
                a.findViewById(R.id.bt_login).performClick();
                settle();
                Object toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
                if (toast != null) System.out.println("toast: " + toast);
            } else if (a instanceof com.normeno.app.crm.channel.view.activity.MainActivity) {
                System.out.println("tap: 本月");   // the home figures of this month (the seed has no order today)
                a.findViewById(R.id.time_3).performClick();
                settle();
                show(a, "target/screen-home-month.png");
                ((com.normeno.app.crm.channel.view.activity.MainActivity) a).selectTab(1);
                settle();
                show(a, "target/screen-mine.png");
            }
        }

        /** Lets the server stand-in answer and the main looper run what the answers post. */
        private static void settle() throws InterruptedException {
            for (int i = 0; i < 10; i++) {
                Thread.sleep(150);
                ShadowLooper.idleMainLooper();
            }
        }

        private static void show(Activity a, String out) throws Exception {
            View root = a.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            System.out.println("== " + a.getClass().getName());
            dump(a.findViewById(android.R.id.content), "");
            Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream fos = new FileOutputStream(out)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            System.out.println("screenshot: " + out);
        }

        private static void dump(View v, String indent) {
            String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "";
            if (v.getVisibility() == View.VISIBLE) System.out.println(indent + v.getClass().getSimpleName() + " #" + name + text);
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ");
            }
        }
    }
}
