/*
 * Installs two crash hooks that both report through CrashDataEmitter.emit. One is a loop posted to
 * the main thread that catches exceptions escaping the main looper and runs the looper again. The
 * other is a default uncaught-exception handler for all other threads. One lazily created instance
 * is shared through get().
 */
package com.lannetia.apm.crash.internal

import android.os.Handler
import android.os.Looper

internal class CrashCatch : CrashDataEmitter {

    fun setup() {
        // Keep the main looper running after an exception, reporting each one
        Handler(Looper.getMainLooper()).post {
            while (true) {
                try {
                    // This nested loop keeps handling main-thread messages from inside the posted
                    // callback, so an exception from any message lands in the catch and does not
                    // end the process.
                    Looper.loop()
                } catch (throwable: Throwable) {
                    emit(Looper.getMainLooper().thread, throwable)
                }
            }
        }

        // Replaces the current default handler without saving it, so uncaught exceptions on other
        // threads are only emitted.
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            emit(t, e)
        }
    }

    companion object {
        private val INSTANCE: CrashCatch by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CrashCatch() }

        fun get(): CrashCatch {
            return INSTANCE
        }
    }
}
