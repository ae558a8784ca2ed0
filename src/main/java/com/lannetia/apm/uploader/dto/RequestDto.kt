/*
 * Wraps a list of items of any type with app, SDK and device metadata for an upload request, and
 * fills the device fields from android.os.Build by default. The private platform and cpu fields
 * are set in the class body, so equals, copy and toString leave them out.
 */
package com.lannetia.apm.uploader.dto

import android.os.Build

data class RequestDto<T> constructor(
        var appId: String? = null,
        var appPackage: String? = null,
        var appVersion: String? = null,
        var appVersionCode: Number? = null,
        var sdkVersion: String? = null,
        var deviceId: String? = null,
        var deviceBranch: String? = Build.MANUFACTURER,
        var deviceName: String? = Build.MODEL,
        var osName: String? = Build.VERSION.RELEASE,
        var osCode: Int = Build.VERSION.SDK_INT,
        var list: List<T>? = null
) {
    private companion object {
        private const val PLATFORM_ANDROID = 1
        private const val PLATFORM_IOS = 2
    }

    private val platform: Int = PLATFORM_ANDROID
    /**
     * From API 21 on, this takes the first entry of the supported ABI list. Older devices join the
     * two legacy ABI strings with no separator.
     */
    private val cpu: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Build.SUPPORTED_ABIS[0]
    } else {
        Build.CPU_ABI + Build.CPU_ABI2
    }
}
