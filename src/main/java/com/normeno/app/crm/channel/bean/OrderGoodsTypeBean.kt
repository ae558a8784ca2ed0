package com.normeno.app.crm.channel.bean

/**
 * 所有订单商品统计信息
 */
data class OrderGoodsTypeBean(
    var type:String?=null,//类型 0珍品堂 1普通商品
    var typeMessage: String?=null
)
