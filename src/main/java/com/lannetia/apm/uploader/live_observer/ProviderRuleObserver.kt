/*
 * Extends the observer base with an optional provider typed by entity T and rule R.
 */
package com.lannetia.apm.uploader.live_observer

import com.lannetia.apm.common.config.collection.Provider
import com.lannetia.apm.common.config.collection.ProviderRule

abstract class ProviderRuleObserver<T, R : ProviderRule?, P : Provider<T, R>>(
    val provider: P?
) :
    BaseObserver<T>()
