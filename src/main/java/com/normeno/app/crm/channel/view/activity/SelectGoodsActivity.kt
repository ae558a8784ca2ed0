/*
 * Shows a screen titled for controlled-sale goods varieties, whose whole content is a
 * SelectGoodsFragment built from the launching intent's extras. initData builds the navigation
 * bar. getLayoutId creates the fragment and places it into the window's content view, returning 0
 * instead of a layout resource. Each lifecycle callback reports to ActivityEvent, before super
 * except in onResume, where the report follows super.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.Window

import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.SelectGoodsFragment

class SelectGoodsActivity : BaseActivity()  {

    override fun initData() {
        ChannelDefaultNavigationBar
            .Builder(this)
            .setTitle("控销商品品种")
            .builder()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // Null if the activity was started without extras, and passed to newFragment unchanged.
        val bundle = intent?.extras
        val fragment = BaseFragment.newFragment(SelectGoodsFragment::class.java, bundle)
        // The !! throws NullPointerException here if newFragment returns null, before
        // FragmentUtils is reached.
        FragmentUtils.replaceFragment(supportFragmentManager, fragment!!, Window.ID_ANDROID_CONTENT, false)
        return 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, SelectGoodsActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, SelectGoodsActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, SelectGoodsActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, SelectGoodsActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        // The resume event follows super.onResume, unlike every other callback in this class.
        super.onResume()
        ActivityEvent.afterOnResume(this, SelectGoodsActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, SelectGoodsActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, SelectGoodsActivity::class.java.canonicalName)
        super.onStop()
    }
}
