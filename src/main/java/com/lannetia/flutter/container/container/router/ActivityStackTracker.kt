/*
 * Records started activities through the application's lifecycle callbacks, so the code can tell
 * whether the most recently started one is a FlutterRunnerActivity. register hooks the tracker
 * into the Application when it is given a context. getTopFlutterActivity reads the last map entry,
 * which lets routing send a URL to a running container instead of starting a new one.
 */
package com.lannetia.flutter.container.container.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.lannetia.flutter.container.container.ui.FlutterRunnerActivity

object ActivityStackTracker : Application.ActivityLifecycleCallbacks {
    /**
     * This is keyed by class name, so there is one entry per class. A newer start replaces the
     * value and moves the key to the end.
     */
    private val pageStack = mutableMapOf<String, Activity>()

    fun register(context: Context?) {
        val application = context?.applicationContext
        if (application != null && application is Application) application.registerActivityLifecycleCallbacks(this)
    }

    fun isFlutterRunnerVisible(): Boolean = getTopFlutterActivity() != null

    fun getTopFlutterActivity(): FlutterRunnerActivity? {
        if (pageStack.isEmpty()) return null
        val last = pageStack.keys.last()
        val target = pageStack[last]
        if (target != null && target is FlutterRunnerActivity) return target
        return null
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer instance of the same class, started before the old one
        // is destroyed, in the map.
        if (pageStack[activity.javaClass.name] === activity) pageStack.remove(activity.javaClass.name)
    }

    override fun onActivityStarted(activity: Activity) {
        // A put on an existing key would keep its old position, so the key is removed first.
        pageStack.remove(activity.javaClass.name)
        pageStack[activity.javaClass.name] = activity
    }

    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?,
    ) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle,
    ) {
    }
}
