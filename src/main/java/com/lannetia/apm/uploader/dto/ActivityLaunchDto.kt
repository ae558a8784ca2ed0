package com.lannetia.apm.uploader.dto

import com.google.gson.annotations.SerializedName
import com.lannetia.apm.common.config.base.BaseModel

/**
 * @Description: 上报 - Activity启动时间
 */
data class ActivityLaunchDto(
    @SerializedName("invokeId")
    var id: String? = null,
    var className: String? = null,
    var beginTime: Long = 0,
    @SerializedName("loadDuration")
    var launchDuration: Long = 0
) : BaseModel()
