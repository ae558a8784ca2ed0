/*
 * Singleton logger built on the common Logger base with the name APM_CRASH_COLLECTOR.
 */
package com.lannetia.apm.crash.collector.internal.util

internal object Logger : com.lannetia.apm.common.utils.Logger("APM_CRASH_COLLECTOR")
