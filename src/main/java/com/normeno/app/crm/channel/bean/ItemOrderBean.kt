/*
 * Holds one order's amounts, times, status, merchant and logistics details, with a default for
 * every field so any field can be omitted when building one; only isFollow and isRedPoint are var
 * and can change afterwards.
 */
package com.normeno.app.crm.channel.bean

/**
 * totalAmount, money and refundFee may be null or empty, so readers must check both. merchantId
 * defaults to -1, unlike the other numbers, which default to 0. The generated equals, hashCode and
 * copy cover every field here, including the two mutable flags.
 */
data class ItemOrderBean constructor(
    val totalAmount: String? = "",
    val createTime: Long = 0,
    val delete: Boolean = false,
    val exceptionReason: String = "",
    val id: Int = 0,
    val imageUrl: String = "",
    val invoiceTitle: String = "",
    val merchantId: Int = -1,
    val merchantName: String = "",
    val money: String? = "",
    val orderNo: String = "",
    val orderSource: Int = 0,
    val payChannelName: String = "",
    val paymentTime: Int = 0,
    val productNum: Int = 0,
    val refundFee: String? = "",
    val refuseReason: String = "",
    val remark: String = "",
    val salesId: Int = 0,
    val status: Int = 0,
    val statusName: String = "",
    val taxNumber: String = "",
    val useBalance: Boolean = false,
    val varietyNum: Int = 0,
    val endTime: Long = 0,
    val expires: String = "",
    val logistics: String = "",
    val logisticsTime: Long = 0,
    val orderCreator: String = "",
    val orderResourceName: String = "",
    val orderResourceType: Int = 0,
    val payExpireTime: Long = 0,
    val payTime: Int = 0,
    var isFollow: Int? = 0,//是否跟进中
    var isRedPoint: Int? = 0//是否红点显示
) {

}
