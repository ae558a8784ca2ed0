/*
 * EngineManagerDelegate wraps an EngineManager and forwards every call to it. The nested
 * DefaultEngineManager creates engines, stores them in FlutterEngineCache under generated ids, and
 * keeps those ids. findIdleEngineId looks up each kept id in the cache and picks a
 * PooledFlutterEngine that is not in use. isFull compares the number of kept ids with the
 * configured page limit.
 */
package com.lannetia.flutter.container.container.engine

import android.content.Context
import com.lannetia.flutter.container.container.ContainerManager
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

class EngineManagerDelegate(
    private val engineManager: EngineManager,
) : EngineManager {
    override fun findIdleEngineId(url: String?): String? = engineManager.findIdleEngineId(url)

    override fun isFull(): Boolean = engineManager.isFull()

    override fun obtainEngine(): FlutterEngine = engineManager.obtainEngine()

    class DefaultEngineManager(
        private val context: Context,
    ) : EngineManager {
        private val engineIds = mutableSetOf<String>()
        private val factory = EngineFactory()

        override fun findIdleEngineId(url: String?): String? {
            var finEngineId: String? = ""
            engineIds.forEach { engineId ->
                val engine = FlutterEngineCache.getInstance().get(engineId)
                if (engine is PooledFlutterEngine && engine.isAvailable()) {
                    // There is no break, so when several engines are idle the last one iterated is
                    // chosen.
                    finEngineId = engineId
                }
            }
            return finEngineId
        }

        override fun isFull(): Boolean = engineIds.size >= ContainerManager.config.maxPages

        override fun obtainEngine(): FlutterEngine {
            val engine = factory.createEngine(context)
            val engineId = generateEngineId()
            // Ids are only ever added, so isFull counts every engine obtained, whether or not it
            // is still in use.
            engineIds.add(engineId)
            FlutterEngineCache.getInstance().put(engineId, engine)
            return engine
        }

        private fun generateEngineId(): String = "engine-${System.currentTimeMillis()}"
    }
}
