package com.normeno.app.crm.channel.bean

import java.io.Serializable

/** Answer to claiming a customer: the server's message. */
class AllotClaimBean : Serializable {
    var msg: String? = null
}
