/*
 * Base for per-item filters that hold a fixed rule value.
 */
package com.lannetia.apm.common.config.collection

abstract class Provider<T : Any?, R>(val providerRule: R) {

    abstract fun filter(data: T) : Boolean
}
