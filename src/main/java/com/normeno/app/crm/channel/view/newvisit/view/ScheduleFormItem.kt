/*
 * Form rows implement this so each can bind to the schedule-creation activity and report whether
 * its input is valid.
 */
package com.normeno.app.crm.channel.view.newvisit.view

import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2

interface ScheduleFormItem {

    fun bind(activity: CreateScheduleActivityV2)

    /**
     * 用于校验该条目的输入是否合法
     *
     * @return false-非法 ，true-合法
     */
    fun validate(): Boolean = true
}
