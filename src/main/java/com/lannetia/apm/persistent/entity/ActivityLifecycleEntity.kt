/*
 * Room entity recording one activity's lifecycle callback times, with a random UUID-based id as
 * primary key.
 */
package com.lannetia.apm.persistent.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lannetia.apm.common.utils.exts.plainString
import com.lannetia.apm.persistent.base.BaseEntity
import java.util.UUID

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * each new instance gets a fresh random id unless one is passed.
 */
@Entity
data class ActivityLifecycleEntity(
    @PrimaryKey
    var id: String = UUID.randomUUID().plainString(),
    var className: String? = null,
    var onCreateTime: Long = 0,
    var onRestartTime: Long = 0,
    var onStartTime: Long = 0,
    var onResumeTime: Long = 0,
    var onPauseTime: Long = 0,
    var onStopTime: Long = 0,
    var onDestroyTime: Long = 0,
    var restartTimes: MutableList<Long> = mutableListOf(),
    var startTimes: MutableList<Long> = mutableListOf(),
    var stopTimes: MutableList<Long> = mutableListOf(),
    var resumeTimes: MutableList<Long> = mutableListOf(),
    var pauseTimes: MutableList<Long> = mutableListOf()
) : BaseEntity()
