package com.normeno.app.crm.channel.bean

/**
 * 证照审批记录
 * */
data class LicenseAudit(
    val frsq: String,//法人授权
    val wtrz: String,//委托认证
    val ypjy: String,//药品经营质量管理证书
    val yyzz: String,
    val zggf: String,
    val zlbz: String//专门质量保证协议
)
