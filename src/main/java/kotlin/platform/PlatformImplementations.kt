package kotlin.platform

import java.lang.reflect.Method

/**
 * Contains platform specific implementations of some methods,
 * which do best on this platform.
 */
open class PlatformImplementations {

    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // If the lookup found no addSuppressed method, this does nothing and exception is not
        // recorded on cause.
        ThrowableMethods.addSuppressedMethod?.run {
            invoke(cause, exception)
        }
    }

    open fun defaultPlatformRandom(): kotlin.q.c = kotlin.q.b()

    // Throwable's suppression methods are looked up by reflection
    private object ThrowableMethods {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            // Matched by name and a single Throwable parameter. This is null when Throwable has no
            // such method.
            addSuppressedMethod = throwableMethods.find { method ->
                method.getName() == "addSuppressed" && method.getParameterTypes()
                    .size == 1 && method.getParameterTypes().last() == Throwable::class.java
            }
            throwableMethods.find { method ->
                method.getName() == "getSuppressed"
            }
        }
    }
}
