/*
 * Holds one config object per string key, filled from the constructor array and from setConfigs,
 * with each key made by keyGenerator. Lookups by class turn the class into its simple name and
 * read the same map, so they find an entry only when keyGenerator produced that name; iteration
 * yields the stored values in hash order.
 */
package com.lannetia.apm.common.utils

import com.lannetia.apm.common.config.base.BaseConfig
import kotlin.reflect.KClass

/**
 * Stores config objects keyed by the string produced by [keyGenerator] (the class simple name by default).
 */
class Configurator<T : Any>(
    os: Array<out T>? = null,
    private val keyGenerator: (T) -> (String) = { it.javaClass.simpleName },

    ) : BaseConfig(), Iterable<T> {

    private val configMap = HashMap<String, T>()

    // Primitive classes map to their boxed type's name, so a lookup by int uses the key Integer.
    private fun <R : Any> getSimpleName(keyClass: Class<R>): String {
        return if (!keyClass.isPrimitive) {
            keyClass.simpleName
        } else {
            keyClass.kotlin.javaObjectType.simpleName
        }
    }

    fun clear() {
        configMap.clear()
    }

    fun <R : Any> getBaseConfig(keyClass: KClass<R>): T? {
        return getBaseConfig(keyClass.javaObjectType)
    }


    fun <R : T> getConfig(kClass: KClass<R>): R? {
        return getConfig(kClass.javaObjectType)
    }

    fun <R : Any> getBaseConfig(keyClass: Class<R>): T? {
        return getConfig(getSimpleName(keyClass))
    }

    fun <R> remove(clazz: Class<R>): R? {
        return remove(clazz.simpleName)
    }

    fun <R : T> remove(kClass: KClass<R>): R? {
        return remove(kClass.java)
    }

    fun <R> getConfig(s: String): R? {
        return configMap[s] as? R
    }

    fun <R : T> getConfig(keyClass: Class<R>): R? {

        return getConfig(getSimpleName(keyClass))
    }

    override fun iterator(): Iterator<T> {
        return configMap.values.iterator()
    }


    fun <R> remove(key: String): R? {
        return configMap.remove(key) as R?
    }

    // A repeated key replaces the earlier object, so the last argument with that key wins.
    fun setConfigs(vararg config: T) {
        for (o in config) {
            configMap[keyGenerator(o)] = o
        }
    }


    // Declared after configMap so the map exists when setConfigs runs; placed above it, the map
    // would still be null.
    init {
        if (os != null) {
            setConfigs(*os)
        }
    }
}
