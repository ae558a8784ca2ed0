/*
 * Holds a shared list of activities and finishes either every unfinished one or the last closeNum
 * entries; neither method removes entries from the list.
 */
package com.normeno.app.crm.channel.util

import android.app.Activity

object ActivityStack {
// 栈数据结构
val activities: MutableList<Activity> = ArrayList()

/**
 * 清空栈
 */
fun finishAll() {
    for (i in 0 until activities.size) {
        if (!activities[i].isFinishing) {
            activities[i].finish()
        }
    }
}

fun finishTop(closeNum: Int) {
    for ((index, activity) in activities.withIndex()) {
        if (index >= (activities.size - closeNum)) {
            activity.finish()
        }
    }
}
}
