/*
 * Holds a customer's licence data as two nullable lists of serializable records, so the whole bean
 * can be passed as one Serializable.
 */
package com.normeno.app.crm.channel.bean

import java.io.Serializable

/** A customer's licences: the approved ones and the change applications. */
class AptitudeDetailBean : Serializable {
    var licenseList: List<LicenseList>? = null
    var changeList: List<ChangeList>? = null

    class LicenseList : Serializable {
        var licenseName: String? = null
        var licenseValidity: String? = null
        /** 1 = expired. */
        var expireStatus: Int? = null
    }

    /**
     * Times are kept as strings, so any sorting or formatting by submitTime is left to whoever
     * reads the bean.
     */
    class ChangeList : Serializable {
        var billNumber: String? = null
        var licenseStatusName: String? = null
        var merchantName: String? = null
        var changeLicense: String? = null
        var submitTime: String? = null
    }
}
