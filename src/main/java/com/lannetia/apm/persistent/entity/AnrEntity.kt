package com.lannetia.apm.persistent.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lannetia.apm.common.model.StackTraceInfo
import com.lannetia.apm.common.utils.exts.plainString
import com.lannetia.apm.persistent.base.BaseEntity
import java.util.UUID

/**
 *    desc   : 卡顿信息数据库实体
 */
@Entity
data class AnrEntity(
    //卡顿的id，使用unique id保证每场卡顿都能被区分开来
    @PrimaryKey
    var anrId: String = UUID.randomUUID().plainString(),

    //卡顿发生的时间
    var occurTime: Long = 0,

    //卡顿的名称
    var anrName: String? = "",

    //卡顿的相关信息
    var anrMsg: String? = "",

    //卡顿的时候时间线
    var anrTrace: String? = "",

    //出现卡顿的线程的名称
    var threadName: String? = "",

    //出现卡顿的线程的ID
    var threadId: Long = 0,

    //卡顿发生时其他线程的信息
    var otherThreadInfo: List<StackTraceInfo>? = listOf()
) : BaseEntity() {
}
