/*
 * Checks the server for a newer app version and, when one exists, shows the update library's
 * dialog and downloads the APK. checkUpdate fetches the version info behind a progress indicator.
 * When there is no update or the call fails, the flow ends through onUpdateFinished and onMessage;
 * otherwise showUpdateDialog configures AppUpdate and gives it a NetworkWarningListener. On a
 * status with progress 0, that listener either starts the download at once or, when off Wi-Fi,
 * first asks the user through a dialog whose two buttons continue or cancel. A forced update
 * suppresses both the finished callback on dismiss and the cancel action.
 */
package com.normeno.app.crm.channel.util

import android.graphics.Color
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.lannetia.appupdate.callback.StatusCallback
import com.lannetia.appupdate.config.UpdateConfig
import com.lannetia.appupdate.manager.AppUpdate
import com.lannetia.common.animation.FadeEnter.FadeEnter
import com.lannetia.common.animation.FadeExit.FadeExit
import com.lannetia.common.dialog.widget.NormalDialog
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
import common.ui.dialog.callback.ConfirmCallback

class UpdateChecker constructor(private val activity: BaseActivity) {

    /**
     * Invoked only with true: when the version is current, on error, and when a non-forced update
     * dialog is dismissed.
     */
    var onUpdateFinished: ((Boolean) -> Unit)? = null

    var onMessage: ((String?) -> Unit)? = null

    fun checkUpdate() {
        ApiEngine.getNoCache().apiService.getLatestVersion().compose(RxTransformers.applyProgress(activity!!))
            .subscribe(object : ResponseObserver<VersionInfoBean>() {

                override fun onData(bean: VersionInfoBean?) {
                    // A null payload returns without invoking either callback.
                    if (bean == null) {
                        return
                    }

                    // Any isUpdate value other than 1, including 0, counts as up to date.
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
        appUpdate?.setDismissCallback(object : AppUpdate.DismissCallback {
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
        // The server's MD5 travels in the description, while the message carries the update notes.
        appUpdate.setDescription(md5)
        appUpdate.show()
        AppUpdateHooks.of(appUpdate).bind()
        AppUpdateHooks.of(appUpdate).refresh()
        AppUpdateHooks.of(appUpdate).complete()
    }

    private inner class NetworkWarningListener(private val appUpdate: AppUpdate?, private val forceUpdate: Boolean) : StatusCallback {
        override fun onStatus(progress: Int, isComplete: Boolean) {
            // Only a status with progress 0 triggers anything. With isComplete true and no Wi-Fi,
            // the warning dialog decides; every other progress-0 case starts the download
            // immediately and closes the update dialog.
            if (progress == 0) {
                if (!NetworkUtils.isWifiConnected() && isComplete) {
                    val dialog = NormalDialog(activity)
                    dialog.isTitleShow(false)
                    dialog.bgColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    dialog.cornerRadius(2f)
                    dialog.contentGravity(Gravity.CENTER)

                    dialog.content(Abase.getResources().getString(R.string.platform_update_network_warning))
                    dialog.contentTextColor(ContextCompat.getColor(activity, R.color.text_choice))
                    dialog.contentTextSize(17f)
                    dialog.btnTextSize(*floatArrayOf(18f, 18f))
                    dialog.btnText(*arrayOf("继续更新", "暂不更新"))
                    dialog.btnTextColor(*intArrayOf(ContextCompat.getColor(activity, R.color.dialog_button_choice), ContextCompat.getColor(activity, R.color.primary)))
                    dialog.dividerColor(ContextCompat.getColor(activity, R.color.shade_dark))
                    dialog.widthScale(0.75f)

                    dialog.showAnim(FadeEnter())
                    dialog.dismissAnim(FadeExit())
                    dialog.show()
                    // Listeners are attached after show(), and their array order matches the
                    // button texts: continue, then defer.
                    dialog.setOnBtnClickL(*arrayOf(ContinueCallback(), CancelCallback()))
                } else {
                    appUpdate?.dialog?.download()
                    appUpdate?.dismiss()
                }
            }
        }

        internal inner class ContinueCallback : ConfirmCallback() {
            /**
             * Same action as the Wi-Fi path: start the download and close the update prompt.
             */
            override fun onBtnClick() {
                appUpdate?.dialog?.download()
                appUpdate?.dismiss()
            }
        }

        /**
         * For a forced update this callback dismisses nothing, so the update dialog stays up.
         */
        internal inner class CancelCallback : ConfirmCallback() {
            override fun onBtnClick() {
                if (!forceUpdate) {
                    appUpdate?.dialog?.dismiss()
                }
            }
        }
    }
}
