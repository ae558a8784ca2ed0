/*
 * Gives AnrData a toEntity extension that delegates to the shared AnrDataMapper instance.
 */
@file:JvmName("AnrDataMapperKt")

package com.lannetia.apm.anr.collector.internal

import com.lannetia.apm.anr.internal.model.AnrData
import com.lannetia.apm.persistent.entity.AnrEntity

fun AnrData.toEntity(): AnrEntity = AnrDataMapper.get().toEntity(this)
