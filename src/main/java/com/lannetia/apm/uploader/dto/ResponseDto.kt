/*
 * Holds a server reply; success needs code set to exactly zero, and code starts at -1.
 */
package com.lannetia.apm.uploader.dto

data class ResponseDto<T>(
        var code: Int = -1,
        var msg: String? = null,
        var result: T? = null,
        var ok: Boolean? = true
) {
    fun isSuccess(): Boolean {
        return this.code == 0
    }
}
