/*
 * Carries one statement as nullable fields. Amounts and fees are strings, so any sum or comparison
 * must parse them first.
 */
package com.normeno.app.crm.channel.bean

import java.io.Serializable

/** One monthly statement. state 2 = waiting for the user's confirmation. */
class BillDetailBean : Serializable {
    var month: String? = null
    var balanceTime: String? = null
    var salesAmount: String? = null
    var costAmount: String? = null
    var vatFee: String? = null
    var fbxFee: String? = null
    var chargeFee: String? = null
    var promotionFee: String? = null
    var stateName: String? = null
    var state: Int? = null
}
