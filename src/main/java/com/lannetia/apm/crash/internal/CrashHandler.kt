/*
 * A chained default uncaught-exception handler: it reports the crash, waits briefly, then passes
 * the crash to the handler that was installed before it. If there was no earlier handler, it kills
 * the process.
 */
package com.lannetia.apm.crash.internal

import android.os.SystemClock

internal class CrashHandler : Thread.UncaughtExceptionHandler, CrashDataEmitter {

    /**
     * Read when the instance is built, so it holds the handler that existed before setup();
     * calling setup() again leaves it unchanged.
     */
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    fun setup() {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        emit(t, e)
        SystemClock.sleep(500) // 延时一下，确保数据写出
        // Passing the crash on lets the earlier handler's crash behaviour run; killProcess runs
        // only when there was no earlier handler.
        mDefaultHandler?.let {
            it.uncaughtException(t, e)
        } ?: android.os.Process.killProcess(android.os.Process.myPid())
    }

    companion object {
        private val INSTANCE: CrashHandler by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CrashHandler() }

        fun get(): CrashHandler {
            return INSTANCE
        }
    }
}
