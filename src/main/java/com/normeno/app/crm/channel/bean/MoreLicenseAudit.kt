/*
 * Immutable holder of eleven required String fields with data-class equality and copy.
 */
package com.normeno.app.crm.channel.bean

data class MoreLicenseAudit(val cjtz: String, val kpxx: String, val qt: String, val qxba: String, val qxxk: String, val spjy: String, val splt: String, val swdj: String, val xyywt: String, val zsjg: String, val zyxk: String)
