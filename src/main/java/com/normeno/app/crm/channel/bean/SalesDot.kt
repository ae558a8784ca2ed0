/*
 * Pairs a sale count and an amount with their former values, all nullable.
 */
package com.normeno.app.crm.channel.bean

data class SalesDot(

        val saleCount: Int?,
        val saleCountFormer: Int?,
        val totalAmount: String?,
        val totalAmountFormer: String?
)
