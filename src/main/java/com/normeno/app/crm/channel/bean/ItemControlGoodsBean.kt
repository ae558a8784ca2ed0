/*
 * Holds one product's price, stock, image and label data; only grossMargins, retailPrice and
 * promoList may be null.
 */
package com.normeno.app.crm.channel.bean

data class ItemControlGoodsBean(
    val fob: String,
    val grossMargins: String?,
    val imageUrl: String,
    val label: String,
    val productId: Long,
    val productName: String,
    val retailPrice: String?,
    val spec: String,
    val stock: Int,
    val promoList: List<PromoBean>?
)
