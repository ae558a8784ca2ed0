/*
 * Shows a screen titled for choosing the applying customer, whose whole content is a
 * SelectCustomerFragment. initData builds the navigation bar, and getLayoutId creates the fragment
 * from the launching intent's extras and places it into the window's content view, returning 0
 * rather than a layout resource. Lifecycle callbacks report to ActivityEvent, before super except
 * in onResume, which reports after.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.Window

import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.SelectCustomerFragment

class SelectCustomerActivity : BaseActivity()  {

    override fun initData() {
        ChannelDefaultNavigationBar
            .Builder(this)
            .setTitle("选择申请客户")
            .builder()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // Null when the activity was launched without extras, and handed to newFragment as is.
        val bundle = intent?.extras
        val fragment = BaseFragment.newFragment(SelectCustomerFragment::class.java, bundle)
        // The !! makes a null result from newFragment throw NullPointerException here rather than
        // reach FragmentUtils.
        FragmentUtils.replaceFragment(supportFragmentManager, fragment!!, Window.ID_ANDROID_CONTENT, false)
        return 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, SelectCustomerActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, SelectCustomerActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, SelectCustomerActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, SelectCustomerActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        // The resume event is reported only after super.onResume, the reverse of the other
        // callbacks.
        super.onResume()
        ActivityEvent.afterOnResume(this, SelectCustomerActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, SelectCustomerActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, SelectCustomerActivity::class.java.canonicalName)
        super.onStop()
    }
}
