/*
 * Singleton logger for this collector package, named "APM_HTTP_COLLECTOR".
 */
package com.lannetia.apm.okhttp.collector.internal.util

internal object Logger : com.lannetia.apm.common.utils.Logger("APM_HTTP_COLLECTOR")
