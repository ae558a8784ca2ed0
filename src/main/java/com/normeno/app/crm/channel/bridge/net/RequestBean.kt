/*
 * Envelope of a server reply: a numeric code, an optional message and a payload of type T.
 */
package com.normeno.app.crm.channel.bridge.net

import androidx.annotation.Keep

@Keep
data class RequestBean<T>(val code: Int, val msg: String?, val data: T)
