/*
 * Maps each buffered list of clicks to its size for ClickObserver.
 */
package com.normeno.app.crm.channel.util

internal object SizeMapper : io.reactivex.functions.Function<List<Any?>, Int> {
    override fun apply(units: List<Any?>): Int = units.size
}
