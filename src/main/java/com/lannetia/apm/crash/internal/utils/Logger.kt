/*
 * Crash-module logger: the shared Logger bound to the "APM_CRASH" tag.
 */
package com.lannetia.apm.crash.internal.utils

internal object Logger : com.lannetia.apm.common.utils.Logger("APM_CRASH")
