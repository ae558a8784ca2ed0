/*
 * Holds a navigation item's name and highlight flag; both may be null.
 */
package com.normeno.app.crm.channel.bean

data class ItemBDNavigationBean(
    val name: String? = "",
    var isHighlight: Boolean? = false
)
