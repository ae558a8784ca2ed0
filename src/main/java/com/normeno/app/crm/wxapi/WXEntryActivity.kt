/*
 * Serves as the WeChat callback entry through the Umeng WXCallbackActivity base, reporting each
 * lifecycle step to ActivityEvent together with this class's canonical name.
 */
package com.normeno.app.crm.wxapi

import android.os.Bundle
import com.umeng.socialize.weixin.view.WXCallbackActivity
import com.lannetia.apm.lifecycle.ActivityEvent

class WXEntryActivity : WXCallbackActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Every hook reports before calling super, except onResume, which reports afterward.
        ActivityEvent.beforeOnCreate(this, WXEntryActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, WXEntryActivity::class.java.canonicalName)
        super.onDestroy()
    }

    override fun onPause() {
        ActivityEvent.beforeOnPause(this, WXEntryActivity::class.java.canonicalName)
        super.onPause()
    }

    override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, WXEntryActivity::class.java.canonicalName)
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // The report comes after super.onResume returns, so it fires only once the base class has
        // finished resuming.
        ActivityEvent.afterOnResume(this, WXEntryActivity::class.java.canonicalName)
    }

    override fun onStart() {
        ActivityEvent.beforeOnStart(this, WXEntryActivity::class.java.canonicalName)
        super.onStart()
    }

    override fun onStop() {
        ActivityEvent.beforeOnStop(this, WXEntryActivity::class.java.canonicalName)
        super.onStop()
    }


}
