/*
 * Sends absolute URLs, URLs with no path, and paths starting with "/flutter" to the system as an
 * intent that carries the URI. It then returns null, which stops routing even when there is no
 * context to start the intent. Any other URL, or one whose parsing throws, passes through
 * unchanged.
 */
package com.lannetia.flutter.container.container.router

import android.content.Context
import android.content.Intent
import android.net.Uri

class ExternalLinkInterceptor : RouteInterceptor {
    override fun intercept(
        context: Context?,
        url: String?,
    ): String? {
        try {
            val uri = Uri.parse(url)
            val path = uri.path
            // Absolute links and "/flutter" paths are handed to the system instead of the Flutter router
            if (!uri.isRelative || path == null || path.startsWith("/flutter")) {
                if (context != null) {
                    val intent = Intent()
                    intent.data = uri
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
                return null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return super.intercept(context, url)
    }
}
