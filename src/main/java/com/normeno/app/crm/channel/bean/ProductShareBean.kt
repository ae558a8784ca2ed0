/*
 * Carries share data; only imageUrl cannot be null.
 */
package com.normeno.app.crm.channel.bean

data class ProductShareBean(
    val shareUrl: String?,
    val showName: String?,
    val content: String?,
    val imageUrl: String
)
