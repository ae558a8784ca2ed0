/*
 * Tells ActivityEvent about every lifecycle step of a final Activity, using the instance and this
 * class's canonical name, and then lets Activity handle it. The only inverted order is onResume,
 * where super runs before the report.
 */
package com.tencent.tinker.loader.hotplug;

import android.app.Activity;
import android.os.Bundle;

import com.lannetia.apm.lifecycle.ActivityEvent;

/**
 * Stub Activity for Tinker that reports its lifecycle to ActivityEvent.
 */
public final class ActivityStubs$STDStub_09 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // savedInstanceState goes to super untouched after the hook; it is null unless the
        // activity is being re-created.
        ActivityEvent.Companion.beforeOnCreate(this,ActivityStubs$STDStub_09.class.getCanonicalName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this,ActivityStubs$STDStub_09.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ActivityEvent.Companion.beforeOnPause(this,ActivityStubs$STDStub_09.class.getCanonicalName());
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this,ActivityStubs$STDStub_09.class.getCanonicalName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        // This is the only super call that runs before its report, so the afterOnResume event sees
        // a finished resume.
        super.onResume();
        ActivityEvent.Companion.afterOnResume(this,ActivityStubs$STDStub_09.class.getCanonicalName());
    }

    @Override
    public void onStart() {
        ActivityEvent.Companion.beforeOnStart(this,ActivityStubs$STDStub_09.class.getCanonicalName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // As with onPause and onDestroy, the report is made before super.
        ActivityEvent.Companion.beforeOnStop(this,ActivityStubs$STDStub_09.class.getCanonicalName());
        super.onStop();
    }
}
