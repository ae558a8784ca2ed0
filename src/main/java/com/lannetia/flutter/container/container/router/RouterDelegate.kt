/*
 * Routes URLs into Flutter containers. RouterDelegate forwards to a wrapped Router, and
 * DefaultFlutterRouter does the work. route passes the URL through each interceptor, then either
 * sends it to the top FlutterRunnerActivity or starts a container activity. For a new activity,
 * buildIntent does one of three things: reuses an idle cached engine and pushes the URL over a
 * message channel, starts an activity with a fresh engine and the URL as its initial route, or
 * shows a toast and builds no intent when the pool is full.
 */
package com.lannetia.flutter.container.container.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import com.lannetia.flutter.container.container.ContainerManager
import com.lannetia.flutter.container.container.engine.EngineManager
import io.flutter.embedding.android.FlutterFragmentActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.StringCodec

class RouterDelegate(
    private val flutterRouter: Router,
) : Router {
    override fun route(
        context: Context?,
        url: String?,
    ) {
        flutterRouter.route(context, url)
    }

    class DefaultFlutterRouter(
        context: Context?,
        private val engineManager: EngineManager,
    ) : Router {
        private val interceptors: MutableList<RouteInterceptor> = mutableListOf()

        /**
         * The tracker is registered here because route depends on it to find a visible container.
         */
        init {
            ActivityStackTracker.register(context)
            if (ContainerManager.config.enableCache) {
                addInterceptor(ExternalLinkInterceptor())
            }
        }

        private fun buildIntent(
            context: Context?,
            url: String?,
        ): Intent? {
            var intent: Intent?
            val engineId = engineManager.findIdleEngineId(url)
            if (engineId.isNullOrEmpty()) {
                // No idle engine and no room left in the pool: nothing opens.
                if (engineManager.isFull()) {
                    Toast.makeText(context, "engine count has been the maximum", Toast.LENGTH_SHORT).show()
                    intent = null
                } else {
                    // Flutter's builder creates the engine for this activity, and the start route
                    // is url, or "/" when url is null.
                    val builder = FlutterFragmentActivity.NewEngineIntentBuilder(ContainerManager.config.containerClass)
                    builder.initialRoute(url ?: "/")
                    intent = builder.build(context)
                }
            } else {
                // A cached engine is already running and takes no initial route, so preloadPage
                // delivers the URL over a channel instead.
                val builder = FlutterFragmentActivity.CachedEngineIntentBuilder(ContainerManager.config.containerClass, engineId)
                intent = builder.build(context)
                preloadPage(url, engineId)
            }

            if (intent != null) {
                intent.putExtra("uri_path", url)
                // Keeps the engine alive after the activity finishes, so it stays in the cache for
                // later reuse.
                intent.putExtra("destroy_engine_with_activity", false)
                // A context that is not an Activity needs a new task to start one
                try {
                    context as Activity
                } catch (e: Exception) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            return intent
        }

        override fun route(
            context: Context?,
            url: String?,
        ) {
            // A null or empty url throws before any interceptor runs. An interceptor that returns
            // null or empty ends routing quietly, as ExternalLinkInterceptor does after handing
            // off an absolute link.
            if (url.isNullOrEmpty()) {
                throw IllegalArgumentException("router url is empty")
            }
            var finalUrl = url
            // Each interceptor receives the previous one's output, in the order the interceptors
            // were added.
            interceptors.forEach { finalUrl = it.intercept(context, finalUrl) }
            if (finalUrl.isNullOrEmpty()) {
                return
            }
            // Any exception in this block, including one thrown while opening the page, is
            // rethrown as "router url is invalid".
            try {
                Uri.parse(finalUrl)
                if (ActivityStackTracker.isFlutterRunnerVisible()) {
                    openInExistingContainer(context, finalUrl)
                } else {
                    openInNewContainer(context, finalUrl)
                }
            } catch (e: Exception) {
                throw IllegalArgumentException("router url is invalid")
            }
        }

        fun openInExistingContainer(
            context: Context?,
            url: String?,
        ) {
            Log.e("dev", "openLastContainer:$url")
            // If the top entry is not a FlutterRunnerActivity, nothing is sent.
            ActivityStackTracker.getTopFlutterActivity()?.sendUrlToFlutter(url ?: "/")
        }

        fun openInNewContainer(
            context: Context?,
            url: String?,
        ) {
            Log.e("dev", "openNewContainer:$url")
            // A null context opens nothing, and buildIntent returns null when the pool is full.
            if (context != null) {
                val intent = buildIntent(context, url)
                if (intent != null) context.startActivity(intent)
            }
        }

        fun addInterceptor(interceptor: RouteInterceptor) {
            interceptors.add(interceptor)
        }

        private fun preloadPage(
            url: String?,
            engineId: String,
        ) {
            // If the engine is no longer in the cache, nothing is sent.
            val engine = FlutterEngineCache.getInstance().get(engineId) ?: return
            Log.e("dev", "preloadPage:$url")
            if (url.isNullOrBlank()) return
            val descriptor = engine.dartExecutor.binaryMessenger
            val channel =
                BasicMessageChannel(
                    descriptor,
                    "ybb_start_up_channel",
                    StringCodec.INSTANCE,
                )
            // The URL is sent once with no reply handler, to whatever listens on this channel name
            // in that engine.
            channel.send(url)
        }
    }
}
