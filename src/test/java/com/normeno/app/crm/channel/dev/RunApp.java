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
 * stubs/server's ChannelServer on loopback and pointing the app's settings at it), then this launches the launcher activity when it is in the build, and for each screen that
 * opens prints its view tree and writes a screenshot under target/.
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
            Intent next = new Intent(app, launcher);
            for (int screen = 0; next != null && screen < 6; screen++) {
                Activity a = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().visible().get();
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
                show(a, "target/screen-" + screen + "-" + a.getClass().getSimpleName() + ".png");
                next = Shadows.shadowOf(a).getNextStartedActivity();
                if (next == null) next = Shadows.shadowOf(app).getNextStartedActivity();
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
