/*
 * Lazily builds one shared Gson, created under a lock on the first get(), that writes null fields
 * as JSON null rather than leaving them out.
 */
package com.lannetia.apm.common.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class GsonProvider private constructor() {
    companion object {
        private val INSTANCE: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GsonBuilder().apply {
                serializeNulls()
            }.create()
        }

        fun get(): Gson {
            return INSTANCE

        }
    }


}
