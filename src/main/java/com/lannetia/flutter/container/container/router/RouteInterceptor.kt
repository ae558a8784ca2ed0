/*
 * Rewrites a route URL. Returning null or empty stops routing, and the default returns the URL
 * unchanged.
 */
package com.lannetia.flutter.container.container.router

import android.content.Context

interface RouteInterceptor {
    fun intercept(
        context: Context?,
        url: String?,
    ): String? = url
}
