/*
 * Contract for an engine pool: find an idle engine id, check capacity, create engines.
 */
package com.lannetia.flutter.container.container.engine

import io.flutter.embedding.engine.FlutterEngine

interface EngineManager {
    fun findIdleEngineId(url: String?): String?
    fun isFull(): Boolean
    fun obtainEngine(): FlutterEngine
}
