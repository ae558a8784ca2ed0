package com.lannetia.apm.uploader.dto

import com.google.gson.annotations.SerializedName
import com.lannetia.apm.common.config.base.BaseModel

/**
 * @Description: 上报 - 应用启动时间
 */
data class AppLaunchDto @JvmOverloads constructor(
    @SerializedName("invokeId")
    var id: String? = null,
    var className: String? = null,
    var beginTime: Long = 0,
    @SerializedName("loadDuration")
    var initDuration: Long = 0,
    var coldLaunchDuration: Long = 0,
) : BaseModel()
