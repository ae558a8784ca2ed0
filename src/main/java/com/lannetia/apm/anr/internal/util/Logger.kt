/*
 * Module-wide logger that reuses the shared Logger with the fixed name APM_ANR.
 */
package com.lannetia.apm.anr.internal.util

internal object Logger : com.lannetia.apm.common.utils.Logger("APM_ANR")
