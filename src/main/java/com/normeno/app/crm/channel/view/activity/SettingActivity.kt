/*
 * Builds a settings screen from a fixed layout, with rows for changing the password, about,
 * checking for updates and the privacy policy, plus a logout button, all sent to one onClick
 * handler. initListeners binds those views and fills in the version label from AppUtils. The
 * activity is registered in ActivityStack.activities while it is alive. That way the logout path,
 * after LoginManager.logout, can close it together with every other registered activity. Lifecycle
 * callbacks also report to ActivityEvent.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.lannetia.apm.lifecycle.ActivityEvent
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.AppUtils
import com.lannetia.common.util.ToastUtils
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.util.ActivityStack
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.util.LoginManager
import com.normeno.app.crm.channel.util.UpdateChecker
import common.ui.dialog.callback.ConfirmCallback

class SettingActivity : BaseActivity() ,View.OnClickListener{

    override fun initData() {
        ChannelDefaultNavigationBar.Builder(this)
            .setTitle("设置")
            .builder()
    }

    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        // layout resource of this screen
        return 2131492929
    }

    override fun initListeners() {
        super.initListeners()
        // Each of these ids has to exist in the layout, or the call on the null view throws.
        findViewById<ConstraintLayout>(R.id.cl_change_password).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_about_us).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_check_update).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.cl_privacy).setOnClickListener(this)
        findViewById<RoundTextView>(R.id.rtv_logout).setOnClickListener(this)
        val tvVersion = findViewById<TextView>(R.id.tv_version)
        // Example: a version name of 2.1.0 shows as 版本号V2.1.0.
        tvVersion.text = "版本号V${AppUtils.getAppVersionName()}"
    }

    override fun showLoading() {
        DialogUtils.dismissLoading()
    }

    override fun hideLoading() {
        DialogUtils.showDefaultLoading()

    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.cl_change_password -> {
                ActivityUtils.startActivity(this, ChangePasswordActivity::class.java)
            }
            R.id.cl_about_us -> {
                ActivityUtils.startActivity(this, AboutUsActivity::class.java)
            }
            R.id.cl_check_update -> {
                // A new checker is made on every tap, and only the non-null messages it reports
                // are shown as a short toast.
                val updateChecker = UpdateChecker(this)
                updateChecker.checkUpdate()
                updateChecker.onMessage = {
                    if (it!=null)
                    ToastUtils.showShortSafe(it)
                }
            }

            R.id.cl_privacy -> {
                // The policy page is built from RetrofitClient.webUrl, so it follows whatever base
                // web address that client holds.
                WebActivity.start(this, RetrofitClient.webUrl + "privacyPolicy.html", "隐私政策")
            }
            R.id.rtv_logout -> {
                // Logout happens only on confirm: LoginManager.logout runs first, then finishAll
                // closes every activity held in ActivityStack, this one included.
                DialogUtils.showTitleDialog(this,"确认退出登录", object : ConfirmCallback() { override fun onConfirm() {
                    LoginManager.logout(this@SettingActivity)
                    ActivityStack.finishAll()
                } })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityEvent.beforeOnCreate(this, SettingActivity::class.java.canonicalName)
        super.onCreate(savedInstanceState)
        // The activity is added after super.onCreate and removed in onDestroy, so the stack holds
        // this screen only while it exists and finishAll can reach it.
        ActivityStack.activities.add(this)
    }

    override fun onDestroy() {
        ActivityEvent.beforeOnDestroy(this, SettingActivity::class.java.canonicalName)
        super.onDestroy()
        ActivityStack.activities.remove(this)
    }

    public override fun onPause() {
        ActivityEvent.beforeOnPause(this, SettingActivity::class.java.canonicalName)
        super.onPause()
    }

    public override fun onRestart() {
        ActivityEvent.beforeOnRestart(this, SettingActivity::class.java.canonicalName)
        super.onRestart()
    }

    public override fun onResume() {
        // The resume event is reported after super, the reverse of the other callbacks.
        super.onResume()
        ActivityEvent.afterOnResume(this, SettingActivity::class.java.canonicalName)
    }

    public override fun onStart() {
        ActivityEvent.beforeOnStart(this, SettingActivity::class.java.canonicalName)
        super.onStart()
    }

    public override fun onStop() {
        ActivityEvent.beforeOnStop(this, SettingActivity::class.java.canonicalName)
        super.onStop()
    }
}
