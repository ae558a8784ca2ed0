/*
 * Extension shorthand that maps OkHttpData to OkHttpEntity via the shared OkHttpDataMapper
 * instance.
 */
@file:JvmName("OkHttpDataMapperKt")

package com.lannetia.apm.okhttp.collector.internal.mapper

import com.lannetia.apm.okhttp.internal.model.OkHttpData
import com.lannetia.apm.persistent.entity.OkHttpEntity

fun OkHttpData.toEntity(): OkHttpEntity = OkHttpDataMapper.get().toEntity(this)
