/*
 * Holds one goods record of product flow data as an immutable data class. Every field is nullable
 * but defaults to an empty string, zero, false or an empty list, so a no-argument instance is
 * possible. Quantities, prices and margins are kept as strings, not numbers; promotions and sales
 * figures sit in the nested types.
 */
package com.normeno.app.crm.channel.bean

/**
 * 产品流向-商品信息Bean
 */
data class ItemGoodsFlowBean(
    val availableQty: String? = "",
    val barcode: String? = "",
    val branchCode: String? = "",
    val code: String? = "",
    val companyName: String? = "",
    val env: String? = "",
    val fob: String? = "",
    val grossMargin: String? = "",
    val skuId: String? = "",
    val imageUrl: String? = "",
    val isUsableMedical: Boolean? = false,
    val isUsableMedicalStr: Int? = 0,
    val manufacturer: String? = "",
    val orgId: String? = "",
    val promoList: List<Promo>? = emptyList(),
    val purchaseMoney: String? = "",
    val purchaseMoneySale: String? = "",
    val purchaseMoneyShop: String? = "",
    val purchaseNumber: String? = "",
    val purchaseNumberSale: String? = "",
    val purchaseNumberShop: String? = "",
    val purchasedShop: String? = "",
    val salesDto: SalesDto? = SalesDto(),
    val showName: String? = "",
    val spec: String? = "",
    val status: Int? = 0,
    val suggestPrice: String? = "",
    val unPurchasedShop: String? = ""
) {
    /**
     * One entry of promoList, pairing a numeric promoType with its text form.
     */
    data class Promo(
        val planDescription: String? = "",
        val promoType: Int? = 0,
        val promoTypeStr: String? = ""
    )

    /**
     * The default salesDto is SalesDto() with both values empty, so it is non-null unless null is
     * passed explicitly.
     */
    data class SalesDto(
        val saleCount: String? = "",
        val totalAmount: String? = ""
    )
}
