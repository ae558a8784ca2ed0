/*
 * A form row that lets the user pick a visit type from every VisitType value and writes the chosen
 * code into the activity-scoped ScheduleViewModel. bind must run first, because the click handler
 * and validate both use the lateinit viewModel. Clicking opens an OptionPicker, and the row's
 * label is then refreshed by observing visitType.
 */
package com.normeno.app.crm.channel.view.newvisit.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2
import com.normeno.app.crm.channel.view.newvisit.viewmodel.ScheduleViewModel
import com.normeno.app.crm.widget.picker.OptionPicker

class ScheduleSelectTypeView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleItemView(context, attributeSet, defStyleAttr), ScheduleFormItem {

    val name = "selectType"

    private val optionalVisitTypeBeanList by lazy { VisitType.values() }

    private lateinit var viewModel: ScheduleViewModel

    override fun bind(activity: CreateScheduleActivityV2) {
        // ViewModelProviders.of(activity) returns the same instance to every row bound to this
        // activity. Setting currentStep to 1 makes that the picker's preselected index on first
        // open.
        viewModel =
            ViewModelProviders.of(activity).get(ScheduleViewModel::class.java).also { vm ->
                vm.currentStep = 1
            }
        setOnClickListener {
            initViews()
        }
        // A null code, or a code with no label, leaves the current text unchanged.
        viewModel.visitType.observe(activity, Observer {
            it?.let { type ->
                VisitType.labelOf(type)?.let { visitTypeName ->
                    setRightTextViewContent(visitTypeName)
                }
            }
        })
    }

    /**
     * Fails with a toast only when the code is -1. A null (never set) value passes.
     */
    override fun validate(): Boolean {
        return viewModel.visitType.value?.let {
            if (it == -1) {
                ToastUtils.showShort("请选择拜访方式")
                false
            } else true
        } ?: true
    }


    private fun initViews() {
        OptionPicker.showPicker(
            context,
            "选择拜访方式",
            optionalVisitTypeBeanList,
            viewModel.currentStep,
            object : OptionPicker.OnItemSelectedListener<VisitType> {
                override fun onSelected(position: Int, item: VisitType?) {
                    // Storing the position makes the next opening preselect this entry. A null
                    // item falls back to code 2.
                    viewModel.currentStep = position
                    viewModel.visitType.value = item?.code ?: 2
                }
            },
            VisitTypeLabelProvider()
        )
    }

    class VisitTypeLabelProvider : OptionPicker.LabelFormatter<VisitType>() {
        override fun formatLabel(obj: VisitType?): String {
            return obj?.label.orEmpty()
        }
    }
}
