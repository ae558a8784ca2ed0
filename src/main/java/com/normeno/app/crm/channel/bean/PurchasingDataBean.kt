/*
 * Holds one page of variety rows, a purchase summary and a last-page flag.
 */
package com.normeno.app.crm.channel.bean

data class PurchasingDataBean(
        val lastPage: Boolean?,
        val other: PurchaseDataBean?,
        val rows: List<ItemVarietyBean>?
)
