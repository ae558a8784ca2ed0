package com.lannetia.apm.lifecycle.internal.strategy

import com.lannetia.apm.common.config.collection.CollectionStrategy

/**
 *  App 冷启动时间采集策略
 */
class AppLaunchCollectionStrategy @JvmOverloads constructor(enabled: Boolean = true,
                                        val appFirstLaunchDurationThreshold: Long = 0) :
    CollectionStrategy(enabled)
