/*
 * Decides which recorded network calls are kept for upload. filter checks one OkHttpEntity against
 * the rule and returns true to keep it, and filterWithRule applies it across a list.
 */
package com.lannetia.apm.uploader.provider

import com.lannetia.apm.common.config.collection.Provider
import com.lannetia.apm.persistent.entity.OkHttpEntity

class NetworkProvider(
    rule: NetworkProviderRule? = null
) : Provider<OkHttpEntity, NetworkProviderRule?>(rule) {

    override fun filter(data: OkHttpEntity): Boolean {
        if (providerRule == null) {
            return true
        }
        with(providerRule!!) {
            // Checks run in order and the first match keeps the record. Size and duration must
            // strictly exceed their thresholds. With the defaults, a successful 200 call moving
            // 409600 bytes is kept because it is over 307200, but one moving 102400 bytes within
            // the duration limit is dropped.
            when {
                !data.isCallSuccess && networkErrorEnable -> return true
                data.requestTotalSize + data.responseTotalSize > networkDataSizeThreshold -> return true
                (data.callEndTime - data.callStartTime) > networkDurationThreshold -> return true
                data.code >= 400 && networkExceptionEnable -> return true
                data.isBizException -> return true
                else -> return false
            }
        }
    }
}

/**
 * Returns a new list in input order; an empty input gives an empty result.
 */
fun List<OkHttpEntity>.filterWithRule(provider: NetworkProvider): List<OkHttpEntity> {
    val list = ArrayList<OkHttpEntity>()
    for (item in this) {
        if (provider.filter(item)) {
            list.add(item)
        }
    }
    return list
}
