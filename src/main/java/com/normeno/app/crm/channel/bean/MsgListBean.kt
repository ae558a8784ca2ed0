/*
 * Holds one message entry with an optional nested grant record; code outside the class can only
 * read its properties, because every setter is private.
 */
package com.normeno.app.crm.channel.bean

/**
 * 消息列表bean
 */
class MsgListBean {
    /**
     * Unlike the other properties, createTime is read-only and starts at 0 rather than null.
     */
    val createTime: Long? = 0
    var creator: String?=null
        private set
    var grantInfo: GrantInfo?=null
        private set
    var grantMessage: String?=null
        private set
    var id: String?=null
        private set
    var message: String?=null
        private set
    var messageNo: String?=null
        private set
    var messageStatus: Int?=null
        private set
    var messageStatusName: String?=null
        private set
    var messageType: Int?=null
        private set
    /**
     * This readStatus is an Int, while GrantInfo.readStatus is a Boolean.
     */
    var readStatus: Int?=null
        private set
    var updateTime: Long?=null
        private set
    var updater: String?=null
        private set
    var userId: Int?=null
        private set

    /**
     * Nested grant record with the same pattern: every property is nullable, starts null and has a
     * private setter; its userId is a String, unlike the outer Int.
     */
    class GrantInfo {
        var createTime: Long?=null
            private set
        var creator: String?=null
            private set
        var delete: Boolean?=null
            private set
        var grantStatus: Boolean?=null
            private set
        var id: String?=null
            private set
        var merchantId: Int?=null
            private set
        var readStatus: Boolean?=null
            private set
        var sendStatus: Boolean?=null
            private set
        var skuIds: String?=null
            private set
        var updateTime: Long?=null
            private set
        var updater: String?=null
            private set
        var userId: String?=null
            private set
    }
}
