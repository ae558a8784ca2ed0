/*
 * Holds the state of a visit-scheduling flow. Plain fields carry the customer, step, flags,
 * remark, times and chosen items, and LiveData fields carry values that views observe.
 */
package com.normeno.app.crm.channel.view.newvisit.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.normeno.app.crm.channel.bean.ItemDrugBean
import com.normeno.app.crm.channel.view.newvisit.view.TaskType

class ScheduleViewModel : ViewModel() {
    var customerType:Int = 0//用户类型
    var customerId:String?=null//用户id
    /**
     * The step counter starts at 1, not 0.
     */
    var currentStep:Int = 1
    var ready:Boolean = true
    var submitEnabled:Boolean = true
    var remark:String = ""
    var visitTime:String? = null
    var visitDate:String? = null
    var scheduleTime:String? = null

    /**
     * The list reference cannot be reassigned, so callers change its contents in place and
     * everyone holding it sees the same items.
     */
    val selectedItems = ArrayList<String>()

    /**
     * Each lazy LiveData is created on first access and then reused, so whichever side reads it
     * first, setters and observers share one instance.
     */
    val customer: MutableLiveData<ItemDrugBean> by lazy { MutableLiveData<ItemDrugBean>() }
    //默认用户
    val initCustomer: MutableLiveData<ItemDrugBean> by lazy { MutableLiveData<ItemDrugBean>() }

    //选择拜访原因
    val visitCauseOptionalBean: MutableLiveData<TaskType> by lazy { MutableLiveData<TaskType>() }
    val remarkTextStr: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val visitType: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    var submitting:Boolean = false

}
