/*
 * Gives CrashCatch and CrashHandler a shared emit method. It records a crashed thread and its
 * throwable in a CrashData and passes it to the collector that the current APM config registers
 * for CrashCollectionStrategy.
 */
package com.lannetia.apm.crash.internal

import com.lannetia.apm.common.config.ApmClient
import com.lannetia.apm.common.utils.exts.getOtherThreadInfo
import com.lannetia.apm.common.utils.exts.getStackTraceStr
import com.lannetia.apm.crash.internal.model.CrashData
import com.lannetia.apm.crash.internal.strategy.CrashCollectionStrategy

internal interface CrashDataEmitter {

    fun emit(crashThread: Thread, throwable: Throwable) {
        val data = CrashData()
        // Wall-clock milliseconds taken when emit runs, not when the throwable was created.
        data.occurTime = System.currentTimeMillis()

        data.threadName = crashThread.name
        data.threadId = crashThread.id
        // canonicalName is null for anonymous or local exception classes, so exceptionName can be
        // null.
        data.exceptionName = throwable::class.java.canonicalName
        data.exceptionMsg = throwable.message
        data.crashTrace = throwable.getStackTraceStr()
        data.otherThreadInfo = crashThread.getOtherThreadInfo()

        // If there is no config yet, or no collector is registered for this strategy, the record
        // is dropped without notice.
        ApmClient.get().apmConfig?.let {
            val collector = it.getCollector(
                CrashCollectionStrategy::class
            )
            collector?.emit(data)
        }
    }
}
