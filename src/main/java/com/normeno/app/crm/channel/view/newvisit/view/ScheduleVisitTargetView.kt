/*
 * A form row showing the visit's customer, taken from the shared customer LiveData by its
 * realName. An initCustomer value with a name locks the row: submitEnabled turns false, clicks no
 * longer open ValetOrderActivity, and the drawable is hidden. A value picked in ValetOrderActivity
 * comes back through setTarget. Any write to customer also makes the contact row reset itself.
 */
package com.normeno.app.crm.channel.view.newvisit.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.bean.ItemDrugBean
import com.normeno.app.crm.channel.view.activity.ValetOrderActivity
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2
import com.normeno.app.crm.channel.view.newvisit.viewmodel.ScheduleViewModel

class ScheduleVisitTargetView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleItemView(context, attributeSet, defStyleAttr), ScheduleFormItem {

    val name = "visitTarget"

    private lateinit var viewModel: ScheduleViewModel

    /**
     * A null bean is ignored, so this method cannot clear an already chosen customer.
     */
    fun setTarget(bean: ItemDrugBean?) {
        bean?.also {
            viewModel.customer.value = it
        }
    }

    override fun bind(activity: CreateScheduleActivityV2) {
        viewModel = ViewModelProviders.of(activity).get(ScheduleViewModel::class.java)
        setOnClickListener {
            if (viewModel.submitEnabled) {
                ValetOrderActivity.start(activity, "NewVisitActivity")
            }
        }
        viewModel.customer.observe(activity, Observer {
            setRightTextViewContent(it?.realName.orEmpty())
        })
        // Both branches keep the edit text read-only and only change the drawable and the click
        // lock. The value is then copied into customer, even when it is null.
        viewModel.initCustomer.observe(activity, Observer {
            if (it != null && !TextUtils.isEmpty(it.realName)) {
                viewModel.submitEnabled = false
                setRightEditIsEditable(false)
                setRightEditRightDrawableIsVisible(false)
            } else {
                viewModel.submitEnabled = true
                setRightEditIsEditable(false)
                setRightEditRightDrawableIsVisible(true)
            }
            viewModel.customer.value = it
        })
    }

    /**
     * Passes only when a customer with a non-empty realName is set. Otherwise the lambda after ?:
     * is invoked, which shows a toast and returns false.
     */
    override fun validate(): Boolean {
        return viewModel.customer.value?.takeIf { !TextUtils.isEmpty(it.realName) }?.let {
            true
        } ?: {
            ToastUtils.showShort("请选择客户")
            false
        }()
    }
}
