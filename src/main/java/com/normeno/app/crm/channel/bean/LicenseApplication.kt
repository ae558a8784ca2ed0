package com.normeno.app.crm.channel.bean

/**
 * CRM证照申请
 * */
data class LicenseApplication(
    val code: String,//申请编码
    val createTime: String,//创建时间
    val remark: String,//申请事由
    val statusName: String,//申请状态
    val submitter: String
)
