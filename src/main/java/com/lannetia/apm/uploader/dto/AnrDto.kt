package com.lannetia.apm.uploader.dto

import com.lannetia.apm.common.config.base.BaseModel
import com.lannetia.apm.common.model.StackTraceInfo

/**
 * @Description: 上报 - Anr监控
 */
data class AnrDto @JvmOverloads constructor(
    var anrId: String? = "",
    var occurTime: Long = 0,
    var anrName: String? = "",
    var anrMsg: String? = "",
    var anrTrace: String? = "",
    var threadName: String? = "",
    var threadId: Long = 0,
    var otherThreadArr: List<StackTraceInfo>? = emptyList()
) : BaseModel()
