/*
 * Holds a history shop code, two nullable Int flags and a nullable list of ItemStore rows.
 */
package com.normeno.app.crm.channel.bean

data class StoreInfoBean(
    val historyShopCode: String?,
    val isPopup: Int?,
    val displayButton: Int?,
    val rows: List<ItemStore>?
)
