/*
 * Configures the crash-report SDK at startup and attaches the logged-in user's identity to
 * reports, while reportException posts a non-fatal report that wraps a message. initCrashReport
 * reads the package and current process names, builds the user strategy and initializes the SDK.
 * It then fills user data from LoginManager, so a user record must be available when it runs.
 */
package com.normeno.app.crm.channel.util

import com.tencent.bugly.crashreport.CrashReport
import com.lannetia.common.util.Abase
import com.lannetia.common.util.AppUtils
import com.lannetia.common.util.DeviceUtils

class CrashReporter {
    companion object {
        fun initCrashReport() {
            val packageName = AppUtils.getAppPackageName()
            val processName = AppUtils.getProcessName(android.os.Process.myPid())

            val strategy = CrashReport.UserStrategy(Abase.getContext())
            // Uploads are allowed only from the main process, meaning the process name equals the
            // package name, or when the name can't be resolved.
            strategy.setUploadProcess(processName == null || processName == packageName)
            CrashReport.setIsDevelopmentDevice(Abase.getContext(), false)
            if ("prod" == "prod") {
                CrashReport.initCrashReport(Abase.getContext(), "YOUR_BUGLY_APP_ID_PROD", false, strategy)
            } else {
                CrashReport.initCrashReport(Abase.getContext(), "YOUR_BUGLY_APP_ID_TEST", false, strategy)
            }
            strategy.appChannel = "prod"
            strategy.appVersion = AppUtils.getAppVersionName()//App的版本
            strategy.appPackageName = "com.normeno.app.crm.channel"
            strategy.appReportDelay = 10000
            val bean = LoginManager.getUserInfo()

            CrashReport.putUserData(Abase.getContext(), "id", bean.userId.toString() + "")
            CrashReport.putUserData(Abase.getContext(), "userName", bean.realName)
            CrashReport.putUserData(Abase.getContext(), "phone", bean.mobile)
            CrashReport.putUserData(Abase.getContext(), "deviceId", DeviceUtils.getDeviceId())

            // 注意，此处的userId为字符串
            val userIdLog = bean.userId.toString() + "===" + bean.userName
            CrashReport.setUserId(userIdLog)
        }

        fun reportException(message: String?) {
            val throwable = Throwable(message)
            CrashReport.postCatchedException(throwable)
        }
    }
}
