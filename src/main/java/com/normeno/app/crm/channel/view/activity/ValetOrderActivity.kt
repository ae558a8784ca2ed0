/*
 * Hosts ValetOrderFragment as the whole screen of the valet-order flow and picks the navigation
 * title from the caller tag passed to start. start packs that tag into the launch extras,
 * readArguments copies it into fromSource, initData reads it for the title, and getLayoutId
 * forwards every extra to the fragment. Each lifecycle override reports to ActivityEvent around
 * the framework call.
 */
package com.normeno.app.crm.channel.view.activity

import android.app.Activity
import android.os.Bundle

import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.ValetOrderFragment

class ValetOrderActivity : BaseActivity() {

    /**
     * Caller tag read from the launch extras; it is null when start was called without one, which
     * selects the default title.
     */
    private var fromSource: String? = null

    /**
     * Relies on readArguments having already set fromSource; if it has not run, the title falls
     * back to 代客下单.
     */
    override fun initData() {
        // Opened from NewVisitActivity this screen only picks a customer
        ChannelDefaultNavigationBar.Builder(this)
                 .setTitle(
                     if (fromSource == "NewVisitActivity") "选择客户"
                     else "代客下单"
                ).isShowLine(false).builder()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // The fragment goes straight into the window's content container and receives every launch
        // extra, including fromSource, so it sees the same caller tag.
        FragmentUtils.replaceFragment(
            supportFragmentManager,
            BaseFragment.newFragment(ValetOrderFragment::class.java, intent?.extras),
            android.R.id.content,
            false
        )
        // 0 is not a valid resource id; the screen's view comes from the fragment attached above.
        return 0
    }

    override fun readArguments(savedInstanceState: Bundle?) {
        // A missing fromSource extra leaves the field null.
        intent?.let {
            fromSource = it.getStringExtra("fromSource")
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Each before-hook runs ahead of the super call; only onResume reports after super.
        ActivityEvent.beforeOnCreate(this, ValetOrderActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, ValetOrderActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, ValetOrderActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, ValetOrderActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        ActivityEvent.afterOnResume(this, ValetOrderActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, ValetOrderActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, ValetOrderActivity::class.java.canonicalName)
        super.onStop()
    }

    companion object {

        fun start(context: Activity?, fromSource: String? = null) {
            // A null caller makes the call a silent no-op, and nothing is launched.
            if (context == null) {
                return
            }

            val bundle = Bundle()
            // The tag is stored even when null, so readArguments reads back null and the default
            // title applies.
            bundle.putString("fromSource", fromSource)

            ActivityUtils.startActivity(bundle, context, ValetOrderActivity::class.java)
        }
    }
}
