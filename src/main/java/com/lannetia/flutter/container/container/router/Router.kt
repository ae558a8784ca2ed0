/*
 * Opens the page for a URL, given an optional context.
 */
package com.lannetia.flutter.container.container.router

import android.content.Context

interface Router {
    fun route(
        context: Context?,
        url: String?,
    )
}
