/*
 * A FlutterEngine with an in-use flag, false at creation, which the pool reads to find idle
 * engines.
 */
package com.lannetia.flutter.container.container.engine

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine

class PooledFlutterEngine(context: Context) : FlutterEngine(context) {
    private var inUse = false

    fun setInUse(inUse: Boolean) {
        this.inUse = inUse
    }

    fun isAvailable(): Boolean = !inUse
}
