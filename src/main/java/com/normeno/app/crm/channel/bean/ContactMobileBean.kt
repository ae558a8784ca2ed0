/*
 * Holds one contact record where every field starts as null. Most are strings, but id is an
 * integer. Sex is text here, with a separate display name beside it.
 */
package com.normeno.app.crm.channel.bean

class ContactMobileBean {
    var contactName: String? = null
    var contactMobile: String? = null
    var contactJob: String? = null
    var contactSex: String? = null
    var contactBirth: String? = null
    var contactSexName: String? = null
    var contactJobName: String? = null
    var merchantId: String? = null
    var merchantName: String? = null
    var contactTag: String? = null
    var contactDuty: String? = null
    var createTime: String? = null
    var id: Int? = null
}
