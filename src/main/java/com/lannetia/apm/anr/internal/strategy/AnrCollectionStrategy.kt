/*
 * Turns on ANR collection: when enabled, each instance starts its own ANRWatchDog as soon as it is
 * constructed.
 */
package com.lannetia.apm.anr.internal.strategy

import com.lannetia.apm.anr.internal.ANRWatchDog
import com.lannetia.apm.anr.internal.util.Logger
import com.lannetia.apm.common.config.collection.CollectionStrategy

class AnrCollectionStrategy @JvmOverloads constructor(enable: Boolean = true, interval: Long = ANR_MIN_TIME_INTERVAL) : CollectionStrategy(enable) {

    companion object {
        /**
         * 最小ANR周期
         */
        const val ANR_MIN_TIME_INTERVAL: Long = 2000
    }

    init {
        if (enable) {
            Logger.d("AnrCollectionStrategy 初始化")
            // Clamps the period to the 2000 ms floor, so 500 becomes 2000 while 5000 stays 5000.
            val timeInterval = interval.coerceAtLeast(ANR_MIN_TIME_INTERVAL)
            ANRWatchDog(timeInterval).start()
        }
    }
}
