/*
 * Hosts AptitudeFragment as the whole content of a screen whose title is set through
 * ChannelDefaultNavigationBar. The companion start method packs merchantId, from_source and userId
 * into a bundle and launches this activity. getLayoutId later forwards the intent extras unchanged
 * to the fragment as its arguments. The fragment is kept in a field so that activity results can
 * be passed on to it. Lifecycle overrides report to ActivityEvent before super, except onResume,
 * which reports after.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.AptitudeFragment

class AptitudeActivity : BaseActivity() {

    /**
     * This field is set in getLayoutId and stays null until then, in which case onActivityResult
     * forwards nothing.
     */
    private var fragment: AptitudeFragment? = null

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("客户资质")
                .builder()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // Extras are null when the intent carried none, and the fragment then gets a null argument
        // bundle.
        val argBundle = if (intent != null) intent.extras else null
        fragment = BaseFragment.newFragment(AptitudeFragment::class.java, argBundle)
        // The fragment is placed straight into android.R.id.content instead of being inflated from
        // a layout resource, and the method returns 0 rather than a layout id.
        FragmentUtils.replaceFragment(supportFragmentManager, fragment!!, android.R.id.content, false)
        return 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results delivered to this activity are passed on after the activity's own handling, so
        // the fragment's onActivityResult receives the same request code, result code and data.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.Companion.beforeOnCreate(this, AptitudeActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this, AptitudeActivity::class.java.canonicalName)
        super.onDestroy()
    }

    override fun onPause() {
        ActivityEvent.Companion.beforeOnPause(this, AptitudeActivity::class.java.canonicalName)
        super.onPause()
    }

    override fun onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this, AptitudeActivity::class.java.canonicalName)
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        ActivityEvent.Companion.afterOnResume(this, AptitudeActivity::class.java.canonicalName)
    }

    override fun onStart() {
        ActivityEvent.Companion.beforeOnStart(this, AptitudeActivity::class.java.canonicalName)
        super.onStart()
    }

    override fun onStop() {
        ActivityEvent.Companion.beforeOnStop(this, AptitudeActivity::class.java.canonicalName)
        super.onStop()
    }

    // 跳转管理
    companion object {
        fun start(activity: Activity, merchantId: String?, fromSource: String? = null,userId : String? = null) {
            // A null or empty merchantId returns without launching anything. fromSource and userId
            // are stored even when null, so reading those keys yields null.
            merchantId?.let {
                if (it.isEmpty())
                    return
                val bundle = Bundle()
                bundle.putString("merchantId", it)
                bundle.putString("from_source", fromSource)
                bundle.putString("userId",userId)
                ActivityUtils.startActivity(
                        bundle,
                        activity,
                        AptitudeActivity::class.java)
            }
        }
    }
}
