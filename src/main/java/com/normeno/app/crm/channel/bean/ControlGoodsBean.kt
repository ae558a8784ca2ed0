/*
 * Describes one page of ItemControlGoodsBean rows with paging counts, offset and limit, and a
 * money total as text. Every field is non-null and required.
 */
package com.normeno.app.crm.channel.bean

data class ControlGoodsBean(
        val currentPage: Int,
        val currentPageTmp: Int,
        val lastPage: Boolean,
        val limit: Int,
        val offset: Int,
        val other: String,
        val pageCount: Int,
        val rows: List<ItemControlGoodsBean>,
        val total: Int,
        val totalMoney: String
)
