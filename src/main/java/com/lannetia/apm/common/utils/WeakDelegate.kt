/*
 * Keeps a delegated property's value behind a WeakReference, so reads return null once the garbage
 * collector clears an object that nothing else holds strongly.
 */
package com.lannetia.apm.common.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * Property delegate that holds its value through a [WeakReference].
 */
class WeakDelegate<T>(initializer: () -> (T?) = { null }) {
    private var weakReference = WeakReference(initializer())
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return weakReference.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        weakReference = WeakReference(value)
    }

}
