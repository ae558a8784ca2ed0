/*
 * Stores a StackTraceInfo list in Room as Gson JSON text and parses it back.
 */
package com.lannetia.apm.persistent.convertor

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.lannetia.apm.common.model.StackTraceInfo
import com.lannetia.apm.common.utils.GsonProvider
import java.lang.reflect.Type

object StackConverter {
    @TypeConverter
    @JvmStatic
    fun toList(str: String): List<StackTraceInfo> {
        // The TypeToken subclass carries the element type past erasure, so Gson builds
        // StackTraceInfo objects instead of maps.
        val listType: Type = object : TypeToken<List<StackTraceInfo>>() {}.type
        return GsonProvider.get().fromJson(str, listType)
    }

    @TypeConverter
    @JvmStatic
    fun toString(map: List<StackTraceInfo>): String {
       return GsonProvider.get().toJson(map)
    }
}
