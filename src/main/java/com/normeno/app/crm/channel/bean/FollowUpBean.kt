package com.normeno.app.crm.channel.bean

/**
 * 随访
 */
data class FollowUpBean(val result: Boolean = false)
