/*
 * Extensions for reporting a business exception tied to an OkHttp call. Each overload narrows its
 * input toward a BizException. The Response extension fetches the shared ApmClient. The Response
 * overload reads the request's "callId" header. The String overload drops the report when that id
 * is null.
 */
package com.lannetia.apm.okhttp.exts

import com.lannetia.apm.common.config.ApmClient
import com.lannetia.apm.okhttp.biz.BizException
import com.lannetia.apm.okhttp.biz.BizExceptionReporter
import com.lannetia.apm.okhttp.internal.strategy.NetworkCollectionStrategy
import com.lannetia.apm.okhttp.internal.utils.Logger
import okhttp3.Response

/**
 * 上报业务异常
 */
fun ApmClient.reportBizException(bizException: BizException) {
    // The final BizException goes to the reporter held by the network collection strategy; a
    // missing config, collector or reporter makes the call a silent no-op.
    apmConfig
        ?.getCollector(NetworkCollectionStrategy::class)
        ?.collectionStrategy
        ?.bizExceptionReporter
        ?.report(bizException)
}

/**
 * 上报业务异常
 */
fun ApmClient.reportBizException(callId: String?, bizCode: String, bizDesc: String) {
    if (callId == null) {
        Logger.w("callId 不能为空")
        return
    }
    reportBizException(BizException(callId, bizCode, bizDesc))
}

/**
 * 上报业务异常
 */
fun ApmClient.reportBizException(response: Response, bizCode: String, bizDesc: String) {
    reportBizException(response.request.header("callId"), bizCode, bizDesc)
}

/**
 * 上报业务异常
 */
fun Response.reportBizException(bizCode: String, bizDesc: String) {
    ApmClient.get().reportBizException(this, bizCode, bizDesc)
}
