package com.lannetia.apm.common.model

//ANR/Crash 线程堆栈
data class StackTraceInfo @JvmOverloads constructor(
    var threadId: Long = 0,// 线程号（默认值）
    var threadName: String? = null, // 线程名字
    var stackTrace: String? = null // 堆栈
)
