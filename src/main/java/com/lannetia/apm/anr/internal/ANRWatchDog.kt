/*
 * Detects a blocked main thread: the loop posts a reset task to the main looper, sleeps for the
 * timeout, and treats a still-nonzero tick as an ANR. tick and reported are shared with the posted
 * task; a stall emits one AnrData to the collector, if any, in ApmClient's config.
 */
package com.lannetia.apm.anr.internal

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.lannetia.apm.anr.internal.model.AnrData
import com.lannetia.apm.anr.internal.strategy.AnrCollectionStrategy
import com.lannetia.apm.anr.internal.util.Logger
import com.lannetia.apm.common.config.ApmClient
import com.lannetia.apm.common.utils.exts.getOtherThreadInfo
import com.lannetia.apm.common.utils.exts.getStackTraceStr

class ANRWatchDog(private var timeoutInterval: Long) : Thread() {

    @Volatile
    private var tick: Long = 0L

    @Volatile
    private var reported = false

    /**
     * Copies the target thread's current frames into a Throwable so the shared formatting
     * extension can render them.
     */
    private fun getStackTraceStr(thread: Thread): String {
        val throwable = Throwable()
        throwable.stackTrace = thread.stackTrace
        return throwable.getStackTraceStr()
    }

    private fun onAppNotResponding() {
        val thread = Looper.getMainLooper().thread
        val trace = getStackTraceStr(thread)
        val message = "Application Not Responding for at least $timeoutInterval ms."
        Logger.d(message)
        ApmClient.get().apmConfig?.getCollector(AnrCollectionStrategy::class)?.emit(AnrData().apply {
            occurTime = System.currentTimeMillis()
            threadName = thread.name
            threadId = thread.id
            anrTrace = trace
            anrMsg = message
            otherThreadInfo = thread.getOtherThreadInfo()
        })
    }

    override fun run() {
        super.run()
        name = "|ANR-WatchDog|"
        Logger.d("开启了看门狗")
        val interval = timeoutInterval
        while (!isInterrupted) {
            // The main thread resets tick; if it is still set after sleeping, the main thread is blocked.
            val needPost = synchronized(this) {
                // Post only when the last reset ran; while blocked, tick keeps growing, e.g. a
                // 5000 ms interval gives 5000, 10000, ... without queuing extra tasks.
                val wasReset = tick == 0L
                tick += interval
                wasReset
            }
            if (needPost) {
                Handler(Looper.getMainLooper()).post {
                    synchronized(this@ANRWatchDog) {
                        tick = 0
                        reported = false
                    }
                }
            }
            SystemClock.sleep(interval)
            // reported limits a long stall to one report until the posted task runs and clears it.
            if (tick != 0L && !reported) {
                onAppNotResponding()
                reported = true
            }
        }
    }
}
