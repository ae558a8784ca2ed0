/*
 * Holds one bill entry as six nullable values, none of which has a default.
 */
package com.normeno.app.crm.channel.bean

data class ItemMyBillBean(
    val balanceTime: String?,
    val month: String?,
    val promotionFee: String?,
    val state: Int?,
    val stateName: String?,
    val statementNo: String?
)
