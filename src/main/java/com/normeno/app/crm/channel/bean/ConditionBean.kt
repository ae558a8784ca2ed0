/*
 * Carries one page of typed rows with paging counters, and also many single-order fields such as
 * money, status, contact and refund data. Gson fills it from JSON: SerializedName renames the list
 * and last-page keys, and the other fields use their own names. Most fields start as zero, empty
 * string or false instead of null. The class is open, so subtypes can add fields.
 */
package com.normeno.app.crm.channel.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

open class ConditionBean<T> {
    /**
     * Gson reads the rows key, or purchaseSkus or productList when one of those is sent instead;
     * the list starts empty and its elements may be null.
     */
    @SerializedName(
        alternate = ["purchaseSkus", "productList"],
        value = "rows"
    ) var list: MutableList<T?>? = ArrayList()
    /**
     * Has no SerializedName, so the JSON key must be isFirstPage itself.
     */
    var isFirstPage: Boolean = false
    var other: Other? = null
    @SerializedName("lastPage")
    var isLastPage: Boolean = false
    var pageNum: Int = 0
    var pageSize: Int = 0
    var size: Int = 0
    var total: Int = 0
    var otherTotal: Double = 0.0
    var privateInv: Long = 0
    var productName: String? = null
    var mtSkuId: Int? = null
    var invAmount: Int? = 0
    var mtPrivateInv: Int? = 0
    var specification: String? = null
    var unit: String? = null
    var salesId: Int = 0
    var totalMoney: String? = ""//订单总额
    var address: String? = ""
    var billInfo: String? = ""
    var contactor: String? = ""
    var exceptionReason: String? = ""
    var id: Int? = 0
    var invoiceTitle: String? = ""
    var merchantName: String? = ""
    var mobile: String? = ""
    var money: String? = ""
    var orderNo: String? = ""
    var payTypeName: String? = ""
    var payTime: Long? = 0
    var refundStatus: String? = ""
    var remark: String? = ""
    var statusName: String? = ""
    var taxNumber: String? = ""
    var totalAmount: String? = ""
    var status: Int? = 0
    var createTime: Long? = 0L
    var payChannelName: String? = ""
    /**
     * Starts at -1, unlike id and status, which start at 0.
     */
    var merchantId: Int? = -1
    var refuseReason: String? = ""
    var endTime: Long? = 0L
    /**
     * Starts as the text 0.00 rather than an empty string.
     */
    var refundFee: String? = "0.00"
    /**
     * These last fields are read-only in Kotlin, so code can only see parsed values or these
     * defaults.
     */
    val expires: String = ""
    val logistics: String = ""
    val logisticsTime: Long? = 0
    val orderCreator: String = ""//1-业务员创建 2-B端商家创建
    val orderResourceType: Int? = 1//订单来源 关联业务员app模块功能 默认相关联，除价报
    val orderResourceName: String = ""//订单来源 关联业务员app模块功能 默认相关联，除价报
    val isFollow: Int? = 0//是否关注订单详情，0-未关注，1-已关注
}
