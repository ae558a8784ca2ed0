package com.lannetia.apm.persistent.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lannetia.apm.common.utils.exts.plainString
import com.lannetia.apm.persistent.base.BaseEntity
import java.util.UUID

/**
 * desc : 启动耗时数据库实体
 */
@Entity
data class AppLaunchEntity(
    // 启动耗时的id，使用unique id
    @PrimaryKey
    var id: String = UUID.randomUUID().plainString(),

    //启动类名
    var className: String? = null,

    //启动开始时间
    var beginTime: Long = 0,

    //启动初始化耗时
    var initDuration: Long = 0,

    //冷启动耗时
    var coldLaunchDuration: Long = 0,
) : BaseEntity()
