/*
 * Receives business exceptions tied to a request by its callId.
 */
package com.lannetia.apm.okhttp.biz

interface BizExceptionReporter {
    fun report(bizException: BizException)
}
