/*
 * Records a business exception against an already stored call: after a short wait, it looks up the
 * entity by callId and flags it with the code and description.
 */
package com.lannetia.apm.okhttp.collector.biz

import com.lannetia.apm.okhttp.biz.BizException
import com.lannetia.apm.okhttp.biz.BizExceptionReporter
import com.lannetia.apm.persistent.repository.OkHttpRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class BizExceptionReporterImpl : BizExceptionReporter {
    
    override fun report(bizException: BizException) {
        CoroutineScope(Dispatchers.IO).launch {
            //延迟后再更新对应请求的记录
            delay(300L)
            // When no record has this callId, for example because filter() rejected the call, the
            // report is dropped.
            OkHttpRepository.get().findByCallId(bizException.callId)?.also {
                it.isBizException = true
                it.bizExceptionCode = bizException.bizExceptionCode
                it.bizExceptionDesc = bizException.bizExceptionDesc
                OkHttpRepository.get().update(it)
            }
        }
    }
}
