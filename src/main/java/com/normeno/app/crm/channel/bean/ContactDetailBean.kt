/*
 * Holds one contact's name, job, phone, birthday and sex, with sex defaulting to 0.
 */
package com.normeno.app.crm.channel.bean

class ContactDetailBean {
    var contactName: String? = null//联系人姓名
    var contactJobName: String? = null//联系人职务
    var contactMobile: String? = null//联系人电话
    var contactBirth: String? = null//联系人生日
    var contactSex: Int? = 0//性别，0女，1男
}
