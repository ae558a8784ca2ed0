package com.lannetia.apm.okhttp.biz

//业务异常
class BizException(
    val callId: String, //关联的请求
    var bizExceptionCode: String? = null, //业务异常码
    val bizExceptionDesc: String? = null //业务异常描述
)
