/*
 * Shows the app's about screen: it fills in the version and app name from AppUtils, and tapping
 * the hotline text opens a two-option dialog whose confirm callback dials the number. The logo
 * view is handed to ThrottledClicks together with NetworkDiagnosticActivity, so that screen is
 * reached from the logo. Each lifecycle override reports to ActivityEvent before calling super,
 * except onResume, which reports after super.onResume returns.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import common.ui.dialog.callback.ConfirmCallback
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.AppUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.PhoneCallHelper
import com.normeno.app.crm.channel.util.ThrottledClicks

/**
 * 关于我们
 */
class AboutUsActivity : BaseActivity(), View.OnClickListener {

    override fun initData() {
        super.initData()
        ChannelDefaultNavigationBar.Builder(this).setTitle("关于我们").setLeftIcon(R.mipmap.icon_left_back).builder()
    }

    override fun initListeners() {
        super.initListeners()
        // The activity itself is the listener, so the tap arrives in onClick and is routed there
        // by view id.
        findViewById<TextView>(R.id.tv_hotline_value).setOnClickListener(this)

        // The version text is the version name with a V prefix; for example, a version name of
        // 2.3.1 shows as V2.3.1.
        findViewById<TextView>(R.id.tv_version).text = "V${AppUtils.getAppVersionName()}"
        findViewById<TextView>(R.id.tv_logo).text = AppUtils.getAppName()
        ThrottledClicks.setThrottledClickListener(findViewById<TextView>(R.id.tv_logo), this, NetworkDiagnosticActivity::class.java)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which falls into the empty else branch, so nothing happens.
        when (v?.id) {
            R.id.tv_hotline_value -> {
                val hotlineNumber = "400-000-0000"
                DialogUtils.showOptionsDialog(this, hotlineNumber, "取消", "呼叫",
                    object : ConfirmCallback() {
                        override fun onConfirm() {
                            // Dashes are stripped before dialling, so 400-000-0000 is passed on as
                            // 4000000000, while the dialog itself shows the dashed form.
                            PhoneCallHelper.callPhone(this@AboutUsActivity, hotlineNumber.replace("-",""))
                        }
                    })
            }
            else -> {
            }
        }
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_about_us
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The event is reported before super.onCreate, so ActivityEvent sees creation before the
        // superclass handles it.
        ActivityEvent.Companion.beforeOnCreate(this, AboutUsActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        ActivityEvent.Companion.beforeOnDestroy(this, AboutUsActivity::class.java.canonicalName)
        super.onDestroy()
    }

    override fun onPause() {
        ActivityEvent.Companion.beforeOnPause(this, AboutUsActivity::class.java.canonicalName)
        super.onPause()
    }

    override fun onRestart() {
        ActivityEvent.Companion.beforeOnRestart(this, AboutUsActivity::class.java.canonicalName)
        super.onRestart()
    }

    override fun onResume() {
        super.onResume()
        // Unlike the other hooks, resume is reported after super.onResume, once the superclass has
        // finished resuming.
        ActivityEvent.Companion.afterOnResume(this, AboutUsActivity::class.java.canonicalName)
    }

    override fun onStart() {
        ActivityEvent.Companion.beforeOnStart(this, AboutUsActivity::class.java.canonicalName)
        super.onStart()
    }

    override fun onStop() {
        ActivityEvent.Companion.beforeOnStop(this, AboutUsActivity::class.java.canonicalName)
        super.onStop()
    }

}
