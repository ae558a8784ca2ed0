/*
 * Holds sales summary figures as nullable strings plus a list of chart points; the point list and
 * saleCountRate default to empty when absent.
 */
package com.normeno.app.crm.channel.bean

data class SaleDataBean(
        val coordinateVos: List<CoordinateVo> = emptyList(),
        val saleCountRate: String = "",
        val totalAmount: String?,
        val totalAmountFormer: String?,
        val orderCount: String?,
        val avgCustomPrice: String?,
        val purchasedShop: String?,
        val unPurchasedShop: String?,
        val totalAmountRate: String?) {

    /**
     * One chart point: a nullable name and a value that defaults to 0.0.
     */
    data class CoordinateVo(
            val name: String?,
            val value: Double = 0.00
    )

}
