/*
 * Relays every Android lifecycle callback of a final Activity to ActivityEvent, passing this
 * instance and this class's canonical name, and then runs the framework's own handling. Every hook
 * except onResume reports before calling super. onResume reports after super returns, so that
 * event arrives once the framework resume has finished.
 */
package com.tencent.tinker.loader.hotplug;

import android.app.Activity;
import android.os.Bundle;

import com.lannetia.apm.lifecycle.ActivityEvent;

/**
 * Stub Activity for Tinker that reports its lifecycle to ActivityEvent.
 */
public final class ActivityStubs$STDStub_01_T extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hook runs before super.onCreate, and savedInstanceState is passed on unchanged. It
        // is null on a first launch and holds saved state when the activity is re-created.
        ActivityEvent.Companion.beforeOnCreate(this,ActivityStubs$STDStub_01_T.class.getCanonicalName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Teardown hooks report before super as well, so the instance is still intact when
        // ActivityEvent receives it.
        ActivityEvent.Companion.beforeOnDestroy(this,ActivityStubs$STDStub_01_T.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ActivityEvent.Companion.beforeOnPause(this,ActivityStubs$STDStub_01_T.class.getCanonicalName());
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this,ActivityStubs$STDStub_01_T.class.getCanonicalName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        // super.onResume must stay first; reversing these two lines would report the resume before
        // the framework had handled it.
        super.onResume();
        ActivityEvent.Companion.afterOnResume(this,ActivityStubs$STDStub_01_T.class.getCanonicalName());
    }

    @Override
    public void onStart() {
        ActivityEvent.Companion.beforeOnStart(this,ActivityStubs$STDStub_01_T.class.getCanonicalName());
        super.onStart();
    }

    @Override
    public void onStop() {
        ActivityEvent.Companion.beforeOnStop(this,ActivityStubs$STDStub_01_T.class.getCanonicalName());
        super.onStop();
    }
}
