package com.normeno.app.crm.channel.bean

/**
 * 功能描述：上传图片回参 bean
 */


data class UploadPicturesBean(
    val msg: String?,
    val imageUrl: String
)
