/*
 * Amount text, merchant name and prompt; kindCount and status default to 0.
 */
package com.normeno.app.crm.channel.bean

data class ModifyCartBean(
    val amount: String?,
    val kindCount: Int = 0,
    val merchantName: String,
    val status: Int = 0,
    val prompt: String = ""
)
