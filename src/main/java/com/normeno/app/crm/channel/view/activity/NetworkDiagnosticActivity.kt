/*
 * Lets the user enter a host name, or fill in one of two preset hosts, and runs a network
 * diagnosis task against it. The task's output goes into a text view. initData builds the
 * navigation bar and initListeners routes the three buttons to this activity's onClick. Only the
 * start button reaches startDiagnosis. Each lifecycle override reports the event to ActivityEvent
 * with the class's canonical name. All of them report before calling super except onResume, which
 * reports after.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.View
import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.AppUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.networkdiagnosticlib.task.NetworkDiagnosisTask
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import kotlinx.android.synthetic.main.activity_network_diagnostic.*

class NetworkDiagnosticActivity : BaseActivity(), View.OnClickListener {

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.activity_network_diagnostic
    }

    override fun initData() {
        super.initData()
        ChannelDefaultNavigationBar.Builder(this)
                .setTitle("网络诊断")
                .setLeftIcon(R.drawable.kj_common_navigationbar_back_xml)
                .builder()
    }

    override fun initListeners() {
        super.initListeners()
        // All three buttons share this one listener, so onClick tells them apart by view id.
        btn_start_diagnostic.setOnClickListener(this)
        btn_api_url_diagnostic.setOnClickListener(this)
        btn_downloaded_url_diagnostic.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_start_diagnostic -> {
                // isNullOrEmpty covers both a missing field and empty text. A string of only
                // spaces is not empty, so it passes this check and is handed to the task as is.
                if (et_url?.text.isNullOrEmpty()) {
                    ToastUtils.showShort("请输入网络地址")
                    return
                }
                // The text is read again here rather than reused from the check, and the nullable
                // result is passed on to startDiagnosis.
                startDiagnosis(et_url?.text?.toString())
            }
            R.id.btn_api_url_diagnostic -> {
                // The preset buttons only fill the field; the user must still press start to run
                // the diagnosis.
                et_url.setText("crm-app.normeno.com")
            }
            R.id.btn_downloaded_url_diagnostic -> {
                et_url.setText("downloads.normeno.com")
            }
            else -> {
            }
        }
    }

    private fun startDiagnosis(url: String?) {
        try {
            // Output is written into tv_result. The version code is passed as a string. Any
            // exception from creating or starting the task is printed and reported to the user
            // with a short message.
            NetworkDiagnosisTask(this, url, tv_result, AppUtils.getAppName(), AppUtils.getAppVersionName(), AppUtils.getAppVersionCode().toString()).start()
        } catch (ex: Exception) {
            ex.printStackTrace()
            ToastUtils.showShort("网络诊断失败")
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, NetworkDiagnosticActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
    }

    public override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, NetworkDiagnosticActivity::class.java.canonicalName)
        super.onDestroy()
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, NetworkDiagnosticActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, NetworkDiagnosticActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        super.onResume()
        // Unlike the other hooks, resume is reported after super returns.
        ActivityEvent.afterOnResume(this, NetworkDiagnosticActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, NetworkDiagnosticActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, NetworkDiagnosticActivity::class.java.canonicalName)
        super.onStop()
    }
}
