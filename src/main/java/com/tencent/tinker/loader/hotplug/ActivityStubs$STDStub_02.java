/*
 * Wraps each lifecycle override of a final Activity so that ActivityEvent is told about the
 * callback, with the activity and its class's canonical name. After that, control passes to
 * Activity's implementation. onResume is the one exception to that order: it calls super first and
 * reports afterwards.
 */
package com.tencent.tinker.loader.hotplug;

import android.app.Activity;
import android.os.Bundle;

import com.lannetia.apm.lifecycle.ActivityEvent;

/**
 * Stub Activity for Tinker that reports its lifecycle to ActivityEvent.
 */
public final class ActivityStubs$STDStub_02 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class literal, rather than getClass(), fixes the reported name. For this top-level
        // class that name is com.tencent.tinker.loader.hotplug.ActivityStubs$STDStub_02, with the
        // '$' kept as a literal character.
        ActivityEvent.Companion.beforeOnCreate(this,ActivityStubs$STDStub_02.class.getCanonicalName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this,ActivityStubs$STDStub_02.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ActivityEvent.Companion.beforeOnPause(this,ActivityStubs$STDStub_02.class.getCanonicalName());
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this,ActivityStubs$STDStub_02.class.getCanonicalName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Reversed order on purpose: the after-hook sees an activity whose framework resume has
        // already completed.
        super.onResume();
        ActivityEvent.Companion.afterOnResume(this,ActivityStubs$STDStub_02.class.getCanonicalName());
    }

    @Override
    public void onStart() {
        ActivityEvent.Companion.beforeOnStart(this,ActivityStubs$STDStub_02.class.getCanonicalName());
        super.onStart();
    }

    @Override
    public void onStop() {
        ActivityEvent.Companion.beforeOnStop(this,ActivityStubs$STDStub_02.class.getCanonicalName());
        super.onStop();
    }
}
