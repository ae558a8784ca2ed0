/*
 * Shows a screen titled for choosing the account to recover, whose whole content is a
 * SelectAccountListFragment. initData sets up the navigation bar. getLayoutId creates the fragment
 * through BaseFragment.newFragment with the launching intent's extras, puts it into the window's
 * content view and returns 0 instead of a layout resource. Each lifecycle callback reports to
 * ActivityEvent, before calling super in every case except onResume, which reports after.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.Window

import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.SelectAccountListFragment

class SelectAccountActivity : BaseActivity() {

    override fun initData() {
        ChannelDefaultNavigationBar
            .Builder(this)
            .setTitle("选择找回账号")
            .builder()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // The extras are null when the activity was started without any, and they are passed on
        // either way.
        val bundle = intent?.extras
        // The fragment is placed into Window.ID_ANDROID_CONTENT, the window's root content area,
        // so it fills the screen below the navigation bar set up in initData.
        FragmentUtils.replaceFragment(supportFragmentManager
            , BaseFragment.newFragment(SelectAccountListFragment::class.java, bundle)
            , Window.ID_ANDROID_CONTENT, false)
        return 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, SelectAccountActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, SelectAccountActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, SelectAccountActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, SelectAccountActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        ActivityEvent.afterOnResume(this, SelectAccountActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, SelectAccountActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, SelectAccountActivity::class.java.canonicalName)
        super.onStop()
    }
}
