/*
 * Reports each Activity lifecycle callback to ActivityEvent, with the activity and this class's
 * canonical name, then performs the framework work. onResume alone reports after super instead of
 * before.
 */
package com.tencent.tinker.loader.hotplug;

import android.app.Activity;
import android.os.Bundle;

import com.lannetia.apm.lifecycle.ActivityEvent;

/**
 * Stub Activity for Tinker that reports its lifecycle to ActivityEvent.
 */
public final class ActivityStubs$STDStub_07 extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The hook precedes super.onCreate; if the hook throws, creation never reaches the
        // framework.
        ActivityEvent.Companion.beforeOnCreate(this,ActivityStubs$STDStub_07.class.getCanonicalName());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this,ActivityStubs$STDStub_07.class.getCanonicalName());
        super.onDestroy();
    }

    @Override
    public void onPause() {
        ActivityEvent.Companion.beforeOnPause(this,ActivityStubs$STDStub_07.class.getCanonicalName());
        super.onPause();
    }

    @Override
    public void onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this,ActivityStubs$STDStub_07.class.getCanonicalName());
        super.onRestart();
    }

    @Override
    public void onResume() {
        // Moving the report ahead of super would signal a resume the framework had not yet
        // handled.
        super.onResume();
        ActivityEvent.Companion.afterOnResume(this,ActivityStubs$STDStub_07.class.getCanonicalName());
    }

    @Override
    public void onStart() {
        // onStart follows the report-then-super pattern, like onRestart and onPause.
        ActivityEvent.Companion.beforeOnStart(this,ActivityStubs$STDStub_07.class.getCanonicalName());
        super.onStart();
    }

    @Override
    public void onStop() {
        // The hook is reported, then the framework stop runs.
        ActivityEvent.Companion.beforeOnStop(this,ActivityStubs$STDStub_07.class.getCanonicalName());
        super.onStop();
    }
}
