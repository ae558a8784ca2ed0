/*
 * Hosts AuthPreviewFragment as the whole screen and picks the title from a preview type read from
 * the launching intent. readArguments copies page_auth_preview_type (default 0) and
 * page_parameter_merchant_type into fields. initData and getLayoutId then read those fields, so
 * they see the intent values only if readArguments has run before them, and otherwise see 0 and
 * null. Lifecycle overrides report to ActivityEvent before super, except onResume.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.FragmentUtils
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.base.BaseFragment
import com.normeno.app.crm.channel.view.fragment.AuthPreviewFragment

class AuthPreviewActivity : BaseActivity() {

    /**
     * A value of 0 selects the detail title and any other value selects the preview title; the
     * same value is forwarded to the fragment.
     */
    private var previewType = 0
    private var merchantType : String? = null

    override fun initData() {
        // With no extra in the intent, previewType stays 0, so the title 授权申请详情 is used.
        val title = if (previewType == 0) "授权申请详情" else "授权申请预览"
        ChannelDefaultNavigationBar.Builder(this).setTitle(title).builder()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // A new bundle is built instead of reusing the intent extras, so the fragment receives
        // only these two keys; merchantType may be null and is stored as null.
        val argBundle = Bundle()
        argBundle.putInt("page_auth_preview_type", previewType)
        argBundle.putString("page_parameter_merchant_type", merchantType)
        val fragment = BaseFragment.newFragment(AuthPreviewFragment::class.java, argBundle)
        FragmentUtils.replaceFragment(supportFragmentManager, fragment, android.R.id.content, false)
        return 0
    }

    override fun readArguments(savedInstanceState: Bundle?) {
        super.readArguments(savedInstanceState)
        previewType = intent.getIntExtra("page_auth_preview_type",0)
        merchantType = intent.getStringExtra("page_parameter_merchant_type")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.Companion.beforeOnCreate(this, AuthPreviewActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this, AuthPreviewActivity::class.java.canonicalName)
        super.onDestroy()
    }

    override fun onPause() {
        ActivityEvent.Companion.beforeOnPause(this, AuthPreviewActivity::class.java.canonicalName)
        super.onPause()
    }

    override fun onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this, AuthPreviewActivity::class.java.canonicalName)
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        ActivityEvent.Companion.afterOnResume(this, AuthPreviewActivity::class.java.canonicalName)
    }

    override fun onStart() {
        ActivityEvent.Companion.beforeOnStart(this, AuthPreviewActivity::class.java.canonicalName)
        super.onStart()
    }

    override fun onStop() {
        ActivityEvent.Companion.beforeOnStop(this, AuthPreviewActivity::class.java.canonicalName)
        super.onStop()
    }

}
