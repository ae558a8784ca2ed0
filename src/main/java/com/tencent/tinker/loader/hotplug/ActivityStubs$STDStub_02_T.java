/*
 * Mirrors each Activity lifecycle callback into ActivityEvent under this class's canonical name,
 * then lets the framework proceed. Every reporter except onResume's is a "before" call made ahead
 * of super. onResume calls super first and then makes the "after" call.
 */
package com.tencent.tinker.loader.hotplug;

import android.app.Activity;
import android.os.Bundle;

import com.lannetia.apm.lifecycle.ActivityEvent;

/**
 * Stub Activity for Tinker that reports its lifecycle to ActivityEvent.
 */
public final class ActivityStubs$STDStub_02_T extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reporting comes first, so any failure thrown by the hook prevents super.onCreate from
        // running.
        ActivityEvent.Companion.beforeOnCreate(this,ActivityStubs$STDStub_02_T.class.getCanonicalName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this,ActivityStubs$STDStub_02_T.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ActivityEvent.Companion.beforeOnPause(this,ActivityStubs$STDStub_02_T.class.getCanonicalName());
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this,ActivityStubs$STDStub_02_T.class.getCanonicalName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Android requires the super call, and here it precedes the report, matching the
        // afterOnResume hook name.
        super.onResume();
        ActivityEvent.Companion.afterOnResume(this,ActivityStubs$STDStub_02_T.class.getCanonicalName());
    }

    @Override
    public void onStart() {
        // onStart, onRestart, onPause and onStop all follow the report-then-super pattern used in
        // onCreate.
        ActivityEvent.Companion.beforeOnStart(this,ActivityStubs$STDStub_02_T.class.getCanonicalName());
        super.onStart();
    }

    @Override
    public void onStop() {
        ActivityEvent.Companion.beforeOnStop(this,ActivityStubs$STDStub_02_T.class.getCanonicalName());
        super.onStop();
    }
}
