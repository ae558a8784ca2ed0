package com.lannetia.apm.okhttp.internal.strategy

import com.lannetia.apm.common.config.collection.CollectionStrategy
import com.lannetia.apm.okhttp.biz.BizExceptionReporter
import java.util.concurrent.TimeUnit

/**
 *
 * @property networkErrorEnable Boolean
 * @property networkExceptionEnable Boolean
 * @property networkDurationThreshold Long
 * doc 网络耗时关注阈值(毫秒)
 * @property networkDataSizeThreshold Long
 * doc 网络数据量关注阈值
 * @property bizExceptionReporter BizExceptionReporter?
 * constructor
 * @param networkErrorEnable Boolean
 * doc 是否采集 网络错误
 * @param networkExceptionEnable Boolean
 * doc 是否采集 网络异常
 * @param networkDurationThreshold Long
 * doc 网络耗时关注阈值(毫秒)
 * @param networkDataSizeThreshold Long
 * doc 网络数据量关注阈值
 * @param bizExceptionReporter BizExceptionReporter?
 * doc 业务异常上报器，主要用来上报用户手动上报的业务异常
 */
class NetworkCollectionStrategy @JvmOverloads constructor(
    enable: Boolean = true,
    val networkErrorEnable: Boolean = true,
    val networkExceptionEnable: Boolean = true,

    val networkDurationThreshold: Long = TimeUnit.SECONDS.toMillis(5),
    val networkDataSizeThreshold: Long = 300 * 1024,

    val bizExceptionReporter: BizExceptionReporter? = null,
) : CollectionStrategy(enable)
