package com.normeno.app.crm.channel.bean

import java.io.Serializable

/** Whether the home screen's order dot shows. */
class OrderRedPointBean : Serializable {
    var isResult: Boolean = false
}
