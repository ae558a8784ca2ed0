/*
 * Hooks the lifecycle callbacks of a final Activity so that each one is announced to ActivityEvent
 * with the activity and its canonical class name. The framework implementation runs afterwards.
 * The exception is onResume, whose announcement follows super.
 */
package com.tencent.tinker.loader.hotplug;

import android.app.Activity;
import android.os.Bundle;

import com.lannetia.apm.lifecycle.ActivityEvent;

/**
 * Stub Activity for Tinker that reports its lifecycle to ActivityEvent.
 */
public final class ActivityStubs$STDStub_04 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A null savedInstanceState on first launch reaches both the hook and super unchanged;
        // this method does not inspect it.
        ActivityEvent.Companion.beforeOnCreate(this,ActivityStubs$STDStub_04.class.getCanonicalName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this,ActivityStubs$STDStub_04.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ActivityEvent.Companion.beforeOnPause(this,ActivityStubs$STDStub_04.class.getCanonicalName());
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this,ActivityStubs$STDStub_04.class.getCanonicalName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        // The super call comes before the report here, so the afterOnResume hook fires only once
        // the framework resume has returned.
        super.onResume();
        ActivityEvent.Companion.afterOnResume(this,ActivityStubs$STDStub_04.class.getCanonicalName());
    }

    @Override
    public void onStart() {
        ActivityEvent.Companion.beforeOnStart(this,ActivityStubs$STDStub_04.class.getCanonicalName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // A report then super, matching onPause and onDestroy.
        ActivityEvent.Companion.beforeOnStop(this,ActivityStubs$STDStub_04.class.getCanonicalName());
        super.onStop();
    }
}
