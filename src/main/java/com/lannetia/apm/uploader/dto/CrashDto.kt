package com.lannetia.apm.uploader.dto

import com.lannetia.apm.common.config.base.BaseModel
import com.lannetia.apm.common.model.StackTraceInfo

/**
 * Crash data
 */
data class CrashDto(
    var collapseId: String? = "",
    var occurTime: Long = 0L,
    var exceptionName: String? = "",
    var exceptionMsg: String? = "",
    var crashTrace: String? = "",
    var threadName: String? = "",
    var threadId: Long = 0L,
    var otherThreadArr: List<StackTraceInfo>? = emptyList()
) : BaseModel()
