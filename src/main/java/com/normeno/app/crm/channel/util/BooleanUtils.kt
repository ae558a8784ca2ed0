/*
 * Single helper mapping a Boolean to an inverted 0/1 integer flag.
 */
package com.normeno.app.crm.channel.util

/** 布尔常用转换：true -> 0, false -> 1 */
object BooleanUtils {
    @JvmStatic
    fun booleanToInt(value: Boolean): Int = if (value) 0 else 1
}
