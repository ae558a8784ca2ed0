package com.lannetia.apm.persistent.convertor

import androidx.room.TypeConverter

object MapConverter {
    @TypeConverter
    @JvmStatic
    fun toMap(str: String): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        if (str.isEmpty()) return map
        val list = str.split(",")
        list.forEach {
            val it2 = it.split("=")
            // A piece without '=' maps to itself, because first() and last() are the same element.
            // For example, "a=1,b" gives {a=1, b=b}.
            map[it2.first()] = it2.last()
        }
        return map
    }

    @TypeConverter
    @JvmStatic
    fun toString(map: Map<String, String>?): String {
        // {a=1, b=2} becomes "a=1,b=2", and a null map becomes an empty string.
        val builder: StringBuilder = StringBuilder()
        map?.entries?.forEach {
            builder.append("${it.key}=${it.value},")
        }
        // drop the trailing separator
        if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }
}
