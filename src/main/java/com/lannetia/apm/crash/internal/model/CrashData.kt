/*
 * Holds one crash record: when it occurred, the exception's name, message and stack text, the
 * crashing thread's name and id, and stack details of the other threads.
 */
package com.lannetia.apm.crash.internal.model

import com.lannetia.apm.common.config.base.BaseModel
import com.lannetia.apm.common.model.StackTraceInfo
import com.lannetia.apm.common.utils.exts.plainString
import java.util.UUID

data class CrashData @JvmOverloads constructor(
    /**
     * 奔溃id
     *
     * 默认为随机UUID
     */
    var id: String = UUID.randomUUID().plainString(),

    /**
     * 奔溃发生的时间
     *
     * 默认为0
     */
    var occurTime: Long = 0,

    /**
     * 异常的名字
     *
     * 默认为null
     */
    var exceptionName: String? = null,

    /**
     * 异常的信息
     *
     * 默认为null
     */
    var exceptionMsg: String? = null,

    /**
     * 崩溃堆栈
     *
     * 默认null
     */
    var crashTrace: String? = null,

    /**
     * 崩溃发生时的线程信息
     *
     * 默认为null
     */
    var threadName: String? = null,

    /**
     * 线程Id
     *
     * 默认为0
     */
    var threadId: Long = 0,

    /**
     * 崩溃发生时其他线程的信息
     *
     * 默认为null
     */
    var otherThreadInfo: List<StackTraceInfo>? = null,
) : BaseModel()
