/*
 * Holds one activity's lifecycle timings as a mutable record, with a random identifier created for
 * each instance. Each callback has a single timestamp field, and restart, start, stop, resume and
 * pause also have lists of timestamps.
 */
package com.lannetia.apm.lifecycle.internal.model

import com.lannetia.apm.common.config.base.BaseModel
import com.lannetia.apm.common.utils.exts.plainString
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The timestamp lists use CopyOnWriteArrayList, so threads can read and append to them without
 * external locking; copy() gives the new record these same list instances rather than new lists.
 */
data class ActivityLaunchData(
    var id: String = UUID.randomUUID().plainString(),

    var isFirstLaunch: Boolean = true,
    var className: String? = null,
    var eventName: String? = null,
    var onCreateTime: Long = 0L,
    var onRestartTime: Long = 0L,
    var onStartTime: Long = 0L,
    var onResumeTime: Long = 0L,
    var onPauseTime: Long = 0L,
    var onStopTime: Long = 0,
    var onDestroyTime: Long = 0,

    var restartTimes: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList(),
    var startTimes: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList(),
    var stopTimes: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList(),
    var resumeTimes: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList(),
    var pauseTimes: CopyOnWriteArrayList<Long> = CopyOnWriteArrayList()
) : BaseModel()
