/*
 * Forwards each Activity lifecycle event to ActivityEvent, identified by this instance and the
 * canonical name of this class, before or after the framework handles it. The before/after choice
 * is fixed per callback: only onResume reports after super.
 */
package com.tencent.tinker.loader.hotplug;

import android.app.Activity;
import android.os.Bundle;

import com.lannetia.apm.lifecycle.ActivityEvent;

/**
 * Stub Activity for Tinker that reports its lifecycle to ActivityEvent.
 */
public final class ActivityStubs$STDStub_05 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // For this top-level class, getCanonicalName() yields
        // com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_05, with the '$' left as typed.
        ActivityEvent.Companion.beforeOnCreate(this,ActivityStubs$STDStub_05.class.getCanonicalName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this,ActivityStubs$STDStub_05.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ActivityEvent.Companion.beforeOnPause(this,ActivityStubs$STDStub_05.class.getCanonicalName());
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this,ActivityStubs$STDStub_05.class.getCanonicalName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        // The resume completes in the framework first, and only then is it reported.
        super.onResume();
        ActivityEvent.Companion.afterOnResume(this,ActivityStubs$STDStub_05.class.getCanonicalName());
    }

    @Override
    public void onStart() {
        ActivityEvent.Companion.beforeOnStart(this,ActivityStubs$STDStub_05.class.getCanonicalName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // The before-hook sees the activity just ahead of the framework stop.
        ActivityEvent.Companion.beforeOnStop(this,ActivityStubs$STDStub_05.class.getCanonicalName());
        super.onStop();
    }
}
