package com.lannetia.apm.persistent.convertor

import androidx.room.TypeConverter

object MapConverter {
    @TypeConverter
    @JvmStatic
    fun toMap(str: String): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        if (str.isEmpty()) return map
        val list = str.split("\n")
        list.forEach {
            // Only the first '=' separates key from value, so "a=b=c" gives {a=b=c}.
            val it2 = it.split("=", limit = 2)
            // A piece without '=' maps to itself, because first() and last() are the same element.
            // For example, "a=1\nb" gives {a=1, b=b}.
            map[it2.first()] = it2.last()
        }
        return map
    }

    @TypeConverter
    @JvmStatic
    fun toString(map: Map<String, String>?): String {
        // {a=1, b=2} becomes "a=1\nb=2", and a null map becomes an empty string. A header value
        // may hold ',' or '=' but never a line break, so entries are separated by line breaks.
        val builder: StringBuilder = StringBuilder()
        map?.entries?.forEach {
            builder.append("${it.key}=${it.value}\n")
        }
        // drop the trailing separator
        if (builder.isNotEmpty()) builder.deleteCharAt(builder.length - 1)
        return builder.toString()
    }
}
