package com.normeno.app.crm.channel.util

import android.graphics.Color
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.lannetia.appupdate.callback.StatusCallback
import com.lannetia.appupdate.config.UpdateConfig
import com.lannetia.appupdate.manager.AppUpdate
import com.lannetia.common.animation.FadeEnter.FadeEnter
import com.lannetia.common.animation.FadeExit.FadeExit
import com.lannetia.common.util.Abase
import com.lannetia.common.util.AppUtils
import com.lannetia.common.util.NetworkUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.VersionInfoBean
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers

class UpdateChecker constructor(private val activity: BaseActivity) {

    var onUpdateFinished: ((Boolean) -> Unit)? = null

    var onMessage: ((String?) -> Unit)? = null

    fun checkUpdate() {
        ApiEngine.getNoCache().apiService.getVersionInfo().a(RxTransformers.applyProgress(activity!!))
            .a(object : ResponseObserver<VersionInfoBean>() {

                override fun onData(bean: VersionInfoBean?) {
                    if (bean == null) {
                        return
                    }

                    if (bean.isUpdate != 1) {
                        onMessage?.invoke("已是最新版本")
                        onUpdateFinished?.invoke(true)
                    } else {
                        //弹窗提示更新
                        showUpdateDialog(bean.appVersion, bean.updateContentBody, bean.appDownloadUrl, bean.isForceUpdate, bean.md5)
                    }
                }

                override fun onError(e: ApiException?) {
                    onUpdateFinished?.invoke(true)
                    onMessage?.invoke(e?.errorUserMsg)
                }
            })
    }

    private fun showUpdateDialog(text: String, content: String, downloadUrl: String, forceUpdate: Boolean, md5: String) {
        val appUpdate = AppUpdate.with(activity!!)
        AppUpdateHooks.of(appUpdate).prepare()
        //UpdateConfig用于设置个性化配置参数
        val config = UpdateConfig()
        config.setShowProgress(true)//是否显示下载进度
        config.setAutoInstall(true)//是否下载完成后自动安装
        config.setIcon(R.drawable.platform_ic_logo_round)
        config.setProgressColor(ContextCompat.getColor(activity!!, R.color.primary))
        config.setTextColor(Color.WHITE)
        config.setOutsideCancelable(false)
        config.setShowTitle(false)

        //设置强制更新和下载状态回调
        config.setForceUpdate(forceUpdate)
        config.setStatusCallback(NetworkWarningListener(appUpdate, forceUpdate))

        //设置关闭事件监听
        appUpdate?.setCompletionCallback(object : AppUpdate.DismissCallback {
            override fun onDismiss() {
                if (!forceUpdate) {
                    onUpdateFinished?.invoke(true)
                }
            }
        })
        appUpdate.setApkName(AppUtils.getAppName() + ".apk")
        appUpdate.setApkUrl(downloadUrl)
        appUpdate.setSmallIcon(R.drawable.platform_ic_launcher_mine)
        appUpdate.setDebug(true)
        appUpdate.setConfig(config)
        appUpdate.setTitle(text)
        appUpdate.setMessage(content)
        appUpdate.setDescription(md5)
        appUpdate.show()
        AppUpdateHooks.of(appUpdate).bind()
        AppUpdateHooks.of(appUpdate).refresh()
        AppUpdateHooks.of(appUpdate).complete()
    }

    private inner class NetworkWarningListener(private val appUpdate: AppUpdate?, private val forceUpdate: Boolean) : StatusCallback {
        override fun onStatus(progress: Int, isComplete: Boolean) {
            if (progress == 0) {
                if (!NetworkUtils.isWifiConnected() && isComplete) {
                    val dialog = f.b.a.d.c(activity)
                    dialog.a(false)
                    dialog.a(ContextCompat.getColor(activity, R.color.colorAccent))
                    dialog.d(2f)
                    dialog.c(Gravity.CENTER)

                    dialog.a(Abase.getResources().getString(R.string.platform_update_network_warning))
                    dialog.d(ContextCompat.getColor(activity, R.color.text_choice))
                    dialog.c(17f)
                    dialog.a(floatArrayOf(18f, 18f))
                    dialog.a(arrayOf("继续更新", "暂不更新"))
                    dialog.a(intArrayOf(ContextCompat.getColor(activity, R.color.dialog_button_choice), ContextCompat.getColor(activity, R.color.primary)))
                    dialog.f(ContextCompat.getColor(activity, R.color.shade_dark))
                    dialog.b(0.75f)

                    dialog.b(FadeEnter())
                    dialog.a(FadeExit())
                    dialog.show()
                    dialog.a(arrayOf(ContinueCallback(), CancelCallback()))
                } else {
                    appUpdate?.dismiss()
                }
            }
        }

        internal inner class ContinueCallback : f.b.a.b.a() {
            override fun a() {
                appUpdate?.dismiss()
            }
        }

        internal inner class CancelCallback : f.b.a.b.a() {
            override fun a() {
                if (!forceUpdate) {
                    appUpdate?.dialog?.dismiss()
                }
            }
        }
    }
}
