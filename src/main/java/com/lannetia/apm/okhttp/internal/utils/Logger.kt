/*
 * Singleton logger for the OkHttp module, named "APM_OKHTTP".
 */
package com.lannetia.apm.okhttp.internal.utils

internal object Logger : com.lannetia.apm.common.utils.Logger("APM_OKHTTP")
