package com.normeno.app.crm.channel.bean

/**
 * 功能描述：拜访明细
 */

data class VisitDetailBean(
    val contractor: String?,//拜访联系人
    val createTime: String, //创建时间
    val merchantName: String,//商户名称
    val saleName: String, //营销人员
    val visitContent: String,//拜访内容
    val visitObjective: Int,//拜访目的
    val visitObjectiveStr: String,//拜访目的
    val visitType: Int, //拜访方式 0：其它 1：电话 2：面访
    val visitTypeStr: String, //拜访方式 0：其它 1：电话 2：面访
    val address: String?,//拜访地址
    val images: List<String>//拜访图片
)
