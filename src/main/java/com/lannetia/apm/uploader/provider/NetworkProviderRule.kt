/*
 * Thresholds for NetworkProvider. The defaults keep failed calls, codes of 400 or more, calls
 * whose duration exceeds 5000 in call-time units, and calls over 307200 bytes in total.
 */
package com.lannetia.apm.uploader.provider

import com.lannetia.apm.common.config.collection.ProviderRule

data class NetworkProviderRule(
    /**
     * 当状态失败时是否采集
     */
    val networkErrorEnable: Boolean = true,
    /**
     * 当Response存在code码，并且code>=400的时候，是否算异常
     */
    val networkExceptionEnable: Boolean = true,
    /**
     * 网络请求最长时长
     */
    val networkDurationThreshold: Long =  5 * 1000,
    /**
     * 网络传输的数据量
     */
    val networkDataSizeThreshold: Long = 300 * 1024
) : ProviderRule()
