/*
 * Gives a UUID's text without hyphens, leaving 32 hex characters.
 */
package com.lannetia.apm.common.utils.exts

import java.util.UUID

fun UUID.plainString() = this.toString().replace("-", "")
