/*
 * Notifies ActivityEvent of every lifecycle transition of a final Activity, giving the instance
 * and its class's canonical name, and then delegates to Activity. onResume inverts that order: it
 * delegates first and then notifies.
 */
package com.tencent.tinker.loader.hotplug;

import android.app.Activity;
import android.os.Bundle;

import com.lannetia.apm.lifecycle.ActivityEvent;

/**
 * Stub Activity for Tinker that reports its lifecycle to ActivityEvent.
 */
public final class ActivityStubs$STDStub_06 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Because the class is final, the class literal and getClass() would give the same name;
        // the literal avoids a runtime lookup.
        ActivityEvent.Companion.beforeOnCreate(this,ActivityStubs$STDStub_06.class.getCanonicalName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this,ActivityStubs$STDStub_06.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ActivityEvent.Companion.beforeOnPause(this,ActivityStubs$STDStub_06.class.getCanonicalName());
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this,ActivityStubs$STDStub_06.class.getCanonicalName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        // super.onResume is mandatory and runs first; the report follows so that it reflects a
        // completed resume.
        super.onResume();
        ActivityEvent.Companion.afterOnResume(this,ActivityStubs$STDStub_06.class.getCanonicalName());
    }

    @Override
    public void onStart() {
        ActivityEvent.Companion.beforeOnStart(this,ActivityStubs$STDStub_06.class.getCanonicalName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // The hook then super, the same as every other callback in this class except onResume.
        ActivityEvent.Companion.beforeOnStop(this,ActivityStubs$STDStub_06.class.getCanonicalName());
        super.onStop();
    }
}
