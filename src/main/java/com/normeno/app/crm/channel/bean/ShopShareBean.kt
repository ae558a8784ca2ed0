/*
 * Holds nullable app and shop names and logos, share text and a share URL.
 */
package com.normeno.app.crm.channel.bean

data class ShopShareBean(
        val appLogo: String?,
        val appName: String?,
        val content: String?,
        val shareUrl: String?,
        val shopLogo: String?,
        val shopName: String?
)
