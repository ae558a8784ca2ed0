/*
 * Room type converter pair storing a List<Long> as Gson JSON text, and reading it back.
 */
package com.lannetia.apm.persistent.convertor

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.lannetia.apm.common.utils.GsonProvider
import java.lang.reflect.Type

object LongListConverter {
    @TypeConverter
    @JvmStatic
    fun toList(str: String): List<Long> {
        // Anonymous TypeToken subclass keeps the List<Long> type that erasure would drop.
        val listType: Type = object : TypeToken<List<Long>>() {}.type
        return GsonProvider.get().fromJson(str, listType)
    }

    @TypeConverter
    @JvmStatic
    fun toString(map: List<Long>): String {
        return GsonProvider.get().toJson(map)
    }
}
