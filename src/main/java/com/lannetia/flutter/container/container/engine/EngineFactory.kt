/*
 * Creates each engine as a PooledFlutterEngine, the only type DefaultEngineManager treats as
 * reusable.
 */
package com.lannetia.flutter.container.container.engine

import android.content.Context
import io.flutter.embedding.engine.FlutterEngine

class EngineFactory {
    fun createEngine(context: Context): FlutterEngine = PooledFlutterEngine(context)
}
