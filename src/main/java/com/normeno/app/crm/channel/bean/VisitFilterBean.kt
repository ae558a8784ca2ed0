package com.normeno.app.crm.channel.bean

import com.lannetia.common.widget.flowtag.OptionCheck
import java.io.Serializable

/**
 * 功能描述：带访问筛选数据 bean
 */

data class VisitFilterBean(
    var visitTime: MutableList<DataTagBean>?,//时间
    var visitWay: MutableList<DataTagBean>?,//方式
    var visitPurpose: MutableList<DataTagBean>?//目的
) : OptionCheck, Serializable
