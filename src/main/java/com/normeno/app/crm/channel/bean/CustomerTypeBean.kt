package com.normeno.app.crm.channel.bean

/**
 * 选择客户分类的实体
 *
 */

data class CustomerTypeBean(
    val rows: List<DataTagBean>? = emptyList()
)
