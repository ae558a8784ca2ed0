package com.normeno.app.crm.channel.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import org.robolectric.RuntimeEnvironment;
import com.lannetia.common.ActivityStackManager;
import com.lannetia.common.util.Abase;
import com.normeno.app.crm.platform.AppInitializer;
import java.util.concurrent.atomic.AtomicBoolean;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {

    @Test
    public void startHandsOutTheApplicationThroughAppInitializer() {
        BeanSproutApplication app = (BeanSproutApplication) RuntimeEnvironment.getApplication();
        assertSame(app, BeanSproutApplication.app());
        assertSame(app, AppInitializer.getApplication());
        assertSame(app, AppInitializer.getCallbacks());
        assertSame(app, Abase.getContext());
        assertEquals(AppInitializer.isDebug(), app.isShakeEnabled());
    }

    @Test
    public void activityStackFollowsTheScreensAndPostedTasksRunLater() {
        BeanSproutApplication app = (BeanSproutApplication) RuntimeEnvironment.getApplication();
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(shown, ActivityStackManager.getInstance().currentActivity());

        AtomicBoolean ran = new AtomicBoolean();
        app.postDelayed(() -> ran.set(true), 600);
        ShadowLooper.idleMainLooper(599, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(!ran.get());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ran.get());
    }
}
