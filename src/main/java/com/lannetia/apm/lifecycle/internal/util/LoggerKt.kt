/*
 * Extension shortcuts so advice code can write joinPoint.logAround() and similar; each one calls
 * the matching Logger overload.
 */
@file:JvmName("LoggerKt")

package com.lannetia.apm.lifecycle.internal.util

import org.aspectj.lang.JoinPoint
import org.aspectj.lang.ProceedingJoinPoint

@Throws(Throwable::class)
fun ProceedingJoinPoint.logAround() {
    Logger.logAround(this)
}
fun JoinPoint.logBefore() {
    Logger.logBefore(this)
}
fun JoinPoint.logAfter() {
    Logger.logAfter(this)
}
