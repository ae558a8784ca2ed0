/*
 * Turns AspectJ join points into debug lines of the form class.method. The class is the canonical
 * name of the join point's target object, and the method is the signature name. The public
 * JoinPoint overloads build that text and pass it to private String overloads, which add a "before
 * " or "after  " prefix. logAround wraps the advised method's execution with both lines and stamps
 * each with System.currentTimeMillis(). Every line goes through d(), inherited from the common
 * Logger built with the tag "APM_LIFECYCLE".
 */
package com.lannetia.apm.lifecycle.internal.util

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.Signature

internal object Logger : com.lannetia.apm.common.utils.Logger("APM_LIFECYCLE") {
    /**
     * The prefix "call   " is seven characters, the same width as "before " and "after  ", so the
     * three kinds of line align in the log.
     */
    fun logCall(str: String) {
        d("call   $str")
    }

    fun logAfter(joinPoint: JoinPoint) {
        val canonicalName = joinPoint.target.javaClass.canonicalName
        val signature = joinPoint.signature as Signature
        val methodName = signature.name
        val buffer = "$canonicalName.$methodName"
        logAfter(buffer)
    }

    @Throws(Throwable::class)
    fun logAround(joinPoint: ProceedingJoinPoint) {
        val clazz = joinPoint.target.javaClass.canonicalName
        val signature = joinPoint.signature as Signature
        val methodName = signature.name
        val buffer = StringBuilder()
            .append(clazz)
            .append(".")
            .append(methodName)
            .append("  timestamp: ")
            .append(System.currentTimeMillis())
            .toString()
        logBefore(buffer)
        // Anything the advised method throws propagates from here, so no after line is logged when
        // it fails.
        joinPoint.proceed()
        val lastClazz = joinPoint.target.javaClass.canonicalName
        val lastSignature = joinPoint.signature as Signature
        val last = StringBuilder()
            .append(lastClazz)
            .append(".")
            .append(lastSignature.name)
            .append("  timestamp: ")
            .append(System.currentTimeMillis())
            .toString()
        logAfter(last)
    }

    fun logBefore(joinPoint: JoinPoint) {
        val canonicalName = joinPoint.target.javaClass.canonicalName
        val signature = joinPoint.signature as Signature
        val methodName = signature.name
        val buffer = "$canonicalName.$methodName"
        logBefore(buffer)
    }


    private fun logAfter(msg: String) {
        d("after  $msg")
    }

    private fun logBefore(msg: String) {
        d("before $msg")
    }
}
