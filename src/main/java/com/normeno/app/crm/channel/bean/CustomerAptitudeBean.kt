/*
 * Groups three optional licence records, each of which defaults to null.
 */
package com.normeno.app.crm.channel.bean

data class CustomerAptitudeBean(
    val licenseApplication: LicenseApplication? = null,
    val licenseAudit: LicenseAudit? = null,
    val moreLicenseAudit: MoreLicenseAudit? = null
)
