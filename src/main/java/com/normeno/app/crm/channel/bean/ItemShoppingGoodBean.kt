/*
 * Holds one page of item rows with a money total and a flag for whether the page is the last one.
 * Each RowBean carries one item's identifiers, text, prices, counts, flags and a nullable
 * PromoBean list; almost every field is nullable.
 */
package com.normeno.app.crm.channel.bean

data class ItemShoppingGoodBean(val rows: List<RowBean>? = null,
                                val totalMoney: String? = null,
                                val lastPage: Boolean = false) {

    /**
     * Only promoList and amount have no defaults, so every constructor call must pass them, even
     * as null. The first seven fields are var and can change after construction; the rest are val.
     */
    data class RowBean(var skuId: Int? = null,
                       var productName: String? = null,
                       var spec: String? = null,
                       var imageUrl: String? = null,
                       var totalAmount: String? = null,
                       var productPrice: String? = null,
                       var productNum: Int? = null,
                       val promoList: List<PromoBean>?,
                       val mediumPackageNum: Int? = null,
                       val isSplit: Int? = null,
                       val mediumPackageTitle: String? = null,
                       val isUsableMedicalStr: Int? = null,
                       val leastPurchaseNum: Int? = null,
                       val shopCode: String? = null,
                       val cartSkuCount: Int? = null,
                       val lackFlag: Int? = null,
                       val addNum: Int? = null,
                       val nearEffectiveFlag: Int? = null,
                       val kindCount: Int? = null,
                       val amount: String?)
}
