package com.lannetia.apm.lifecycle.internal.strategy

import com.lannetia.apm.common.config.collection.CollectionStrategy

/**
 *
 * Activity 冷启动时间采集策略
 */
class ActivityLaunchCollectionStrategy @JvmOverloads constructor(
    enabled: Boolean = true,
    val activityLaunchDurationThreshold: Long = 100) : CollectionStrategy(enabled)
