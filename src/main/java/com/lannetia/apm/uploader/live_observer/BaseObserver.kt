/*
 * Gives every entity-list observer one coroutine scope on Dispatchers.Default for background
 * uploads.
 */
package com.lannetia.apm.uploader.live_observer

import androidx.lifecycle.Observer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

abstract class BaseObserver<T> : Observer<List<T>> {

    protected val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default)

}
