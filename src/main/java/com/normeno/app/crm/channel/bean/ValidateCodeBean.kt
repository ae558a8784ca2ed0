/*
 * Wraps a validation code string, empty by default, as Serializable.
 */
package com.normeno.app.crm.channel.bean

import java.io.Serializable

data class ValidateCodeBean(
        val validateCode: String? = ""
        ) : Serializable
