/*
 * Holds one ANR record: a random id from UUID.plainString, occurrence time, message, a thread's
 * name, id and trace, and other threads' stack info.
 */
package com.lannetia.apm.anr.internal.model

import com.lannetia.apm.common.config.base.BaseModel
import com.lannetia.apm.common.model.StackTraceInfo
import com.lannetia.apm.common.utils.exts.plainString

import java.util.UUID

data class AnrData(
    var id: String = UUID.randomUUID().plainString(),
    var occurTime: Long = 0L,
    var anrMsg: String? = null,
    var anrTrace: String? = null,
    var threadName: String? = null,
    var threadId: Long = 0L,
    var otherThreadInfo: List<StackTraceInfo>? = null
) : BaseModel()
