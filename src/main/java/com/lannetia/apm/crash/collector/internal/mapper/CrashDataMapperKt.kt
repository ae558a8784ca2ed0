/*
 * Extension shortcut that converts a CrashData through the shared CrashDataMapper instance.
 */
@file:JvmName("CrashDataMapperKt")

package com.lannetia.apm.crash.collector.internal.mapper

import com.lannetia.apm.crash.internal.model.CrashData

internal fun CrashData.toEntity() = CrashDataMapper.get().toEntity(this)
