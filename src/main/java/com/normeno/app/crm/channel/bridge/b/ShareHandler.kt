/*
 * Bridge handler that routes a share request by its platform parameter. WeChat and QQ are handled
 * by launching their packages through PackageUtils. SMS opens the system composer, prefilled with
 * the command text. Any other platform only shows a toast.
 */
package com.normeno.app.crm.channel.bridge.b

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import com.lannetia.common.util.Abase
import com.lannetia.common.util.ToastUtils
import com.lannetia.flutter.container.container.bridge.BaseHandler
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity
import com.normeno.app.crm.channel.view.widget.PackageUtils

class ShareHandler : BaseHandler() {
    override fun execute(activity: FlutterRunnerActivity, params: Map<String, Any?>) {
        // A missing or null entry becomes an empty string, so a call without a platform reaches
        // the unsupported-platform toast and a missing command leaves the SMS body unset.
        val platform = params["platform"]?.toString() ?: ""
        val command = params["command"]?.toString() ?: ""
        when (platform) {
            "wechat" -> shareToWechat(activity)
            "qq" -> shareToQq(activity)
            "message" -> shareBySms(activity, command)
            else -> ToastUtils.showShort("不支持的分享平台")
        }
    }

    fun shareToWechat(activity: FlutterRunnerActivity) {
        // Installation is checked against the application context from Abase, while the launch
        // uses the calling activity.
        if (PackageUtils.isPackageInstalled(
                Abase.getContext(),
                "com.tencent.mm"
            )
        ) {
            PackageUtils.launchApp(
                activity,
                "com.tencent.mm"
            )
        } else {
            PackageUtils.launchApp(activity, "com.tencent.mm")
            ToastUtils.showShort("您的手机尚未安装微信，请先安装微信再分享")
            ToastUtils.setGravity(Gravity.CENTER, 0, 0)
        }
    }

    fun shareToQq(activity: FlutterRunnerActivity) {
        val pkgName = "com.tencent.mobileqq"
        if (PackageUtils.isPackageInstalled(
                Abase.getContext(),
                pkgName
            )
        ) {
            PackageUtils.launchApp(activity, pkgName)
        } else {
            PackageUtils.launchApp(activity, pkgName)
            ToastUtils.showShort("您的手机尚未安装QQ，请先安装QQ再分享")
            ToastUtils.setGravity(Gravity.CENTER, 0, 0)
        }
    }

    fun shareBySms(activity: FlutterRunnerActivity, command: String) {
        // The smsto: URI carries no number, so the user picks the recipient; the command is added
        // as sms_body only when it is non-empty.
        val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
        if (!TextUtils.isEmpty(command)) {
            smsIntent.putExtra("sms_body", command)
        }
        smsIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(smsIntent)
    }
}
