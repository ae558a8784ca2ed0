/*
 * Turns thread stacks and throwables into plain text.
 */
package com.lannetia.apm.common.utils.exts

import com.lannetia.apm.common.model.StackTraceInfo
import java.io.PrintWriter
import java.io.StringWriter

/**
 * Returns null only when this thread has no group, which happens after it has terminated.
 */
fun Thread.getOtherThreadInfo(): List<StackTraceInfo>? {
    val group = this.threadGroup ?: return null;
    val threads = arrayOfNulls<Thread>(group.activeCount());
    group.enumerate(threads);
    val builder = StringBuilder()
    val result = mutableListOf<StackTraceInfo>()
    val info = StackTraceInfo()
    // enumerate may fill fewer slots than activeCount guessed; the rest stay null
    threads.filterNotNull().filter {
        it.id != this.id
    }.map {
        it to it.stackTrace
    }.filter {
        it.second.size >= 4
    }.forEach { (thread, trace) ->
        info.threadId = thread.id
        info.threadName = thread.name
        trace.forEach { stack ->
            builder.append(stack.toString()).append("\n")
        }
        info.stackTrace = builder.toString()
        // The single info object is reused for every thread, so each entry added is info.copy()
        // taken after its fields are set, and the builder is then cleared so the next trace starts
        // empty.
        result.add(info.copy())
        builder.clear()
    }
    return result
}

fun Throwable.getStackTraceStr(): String {
    val info: String
    val writer = StringWriter()
    val printWriter = PrintWriter(writer)
    (this as java.lang.Throwable).printStackTrace(printWriter)
    // Closing the PrintWriter flushes it before the StringWriter text is read.
    printWriter.close()

    info = writer.toString()
    try {
        writer.close()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return info
}
