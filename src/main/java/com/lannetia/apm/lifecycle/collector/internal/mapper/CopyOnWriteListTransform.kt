/*
 * Copies a copy-on-write list's current elements into a new, separate mutable list snapshot.
 */
package com.lannetia.apm.lifecycle.collector.internal.mapper

import java.util.concurrent.CopyOnWriteArrayList

internal class CopyOnWriteListTransform {

    fun <T> copyOnWriteToArrayList(copyOnWriteArrayList: CopyOnWriteArrayList<T>): List<T> =
        copyOnWriteArrayList.toMutableList()
}
