/*
 * Paged customer list: lastPage marks the end, hasChildren defaults to 0.
 */
package com.normeno.app.crm.channel.bean

data class MineCustomerBean(
    val lastPage: Boolean?,
    val rows: List<ItemCustomerBean>?,
    val hasChildren: Int? = 0
)
