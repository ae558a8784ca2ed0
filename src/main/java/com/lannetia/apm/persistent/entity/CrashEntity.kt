package com.lannetia.apm.persistent.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lannetia.apm.common.model.StackTraceInfo
import com.lannetia.apm.common.utils.exts.plainString
import com.lannetia.apm.persistent.base.BaseEntity
import java.util.UUID

/**
 *    desc   : app闪退信息数据库实体bean
 */
@Entity
data class CrashEntity(
    //崩溃的id
    @PrimaryKey
    var collapseId: String = UUID.randomUUID().plainString(),

    //崩溃发生的时间
    var occurTime: Long = 0,

    //发生崩溃的名称
    var exceptionName: String? = "",

    //发生崩溃的相关信息
    var exceptionMsg: String? = "",

    //发生闪退的线程所对应的堆栈信息
    var crashTrace: String? = "",

    //发生崩溃的线程的名称
    var threadName: String? = "",

    //发生崩溃的线程的ID
    var threadId: Long = 0,

    //发生崩溃的时候，其他线程的堆棧信息
    var otherThreadInfo: List<StackTraceInfo>? = listOf()
) : BaseEntity()
