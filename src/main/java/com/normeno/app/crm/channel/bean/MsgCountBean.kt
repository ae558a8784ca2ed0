package com.normeno.app.crm.channel.bean

/**
 * 消息bean
 */
data class MsgCountBean (
        val noticeMessageCount: Int = 0,
        val orderMessageCount: Int = 0,
        val countMessage: String?)
