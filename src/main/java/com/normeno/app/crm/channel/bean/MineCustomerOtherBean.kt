/*
 * Wraps rows, each pairing a title with a number held as text.
 */
package com.normeno.app.crm.channel.bean

data class MineCustomerOtherBean(
    val rows: List<StatDate>?
) {
    data class StatDate(
        val title: String?,
        val dataNumerStr: String?
    )
}
