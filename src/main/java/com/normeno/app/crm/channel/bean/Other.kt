/*
 * Holds order counts, money figures and display fields as one immutable value; amounts and totals
 * are kept as strings, not numbers.
 */
package com.normeno.app.crm.channel.bean

/**
 * Six fields have no default and must be passed; merchantName and kindCount cannot be null.
 */
data class Other (
    val amount: String?,
    val kindCount: Int = 0,
    val merchantName: String,
    val unconfirmNum: Int? = 0,
    val unPayNum: Int? = 0,
    val timeOutNum: Int? = 0,
    val rejectNum: Int? = 0,
    val cancelNum: Int? = 0,
    val daiXiaDan: Int? = 0,
    val ziXiaDan: Int? = 0,
    val customerPrice: String?,
    val purchasedGoods: String?,
    val totalMoney: String?,
    val totalOrders: String?,
    val myCustomer: String? = "",
    val productCustomer: String? = "",
    val appLogoUrl: String? = "",
    val shopTags: List<String>? = listOf(),
    val showName: String? = ""
)
