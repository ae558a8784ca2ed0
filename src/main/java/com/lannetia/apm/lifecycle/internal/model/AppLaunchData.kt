/*
 * Holds app-level launch timing as a mutable record, with a fresh random identifier for each
 * instance; every time and duration starts at zero.
 */
package com.lannetia.apm.lifecycle.internal.model

import com.lannetia.apm.common.config.base.BaseModel
import com.lannetia.apm.common.utils.exts.plainString
import java.util.UUID

data class AppLaunchData(
    var id: String = UUID.randomUUID().plainString(),
    var className: String? = null,
    var isFirstLaunch: Boolean = true,
    var beginTime: Long = 0L,
    var initDuration: Long = 0L,
    var coldLaunchDuration: Long = 0L,

    ) : BaseModel()
