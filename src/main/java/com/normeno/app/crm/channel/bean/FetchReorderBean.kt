package com.normeno.app.crm.channel.bean

/**
 * 重新提货信息
 */
data class FetchReorderBean(val shopCode: String? = "")
