/*
 * Installs a crash hook as a side effect of construction, and only when enabled.
 */
package com.lannetia.apm.crash.internal.strategy

import com.lannetia.apm.common.config.collection.CollectionStrategy
import com.lannetia.apm.crash.internal.CrashCatch
import com.lannetia.apm.crash.internal.CrashHandler

internal class  CrashCollectionStrategy @JvmOverloads constructor(
    enable: Boolean = true,
    useReflection: Boolean = true
) : CollectionStrategy(enable) {

    init {
        if (enable) {
            println("CrashCollectionStrategy Init")
            // useReflection chooses CrashHandler, otherwise CrashCatch; only one of the two setups
            // ever runs.
            if (useReflection) CrashHandler.get().setup() else CrashCatch.get().setup()
        }
    }

}
