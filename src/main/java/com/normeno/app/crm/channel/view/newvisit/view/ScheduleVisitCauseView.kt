/*
 * A form row that picks a visit purpose from TaskType.getAll() and stores the chosen TaskType in
 * the shared ScheduleViewModel. The picker's preselected index is kept in viewModel.customerType
 * and overwritten by each selection. The row's text follows visitCauseOptionalBean through an
 * observer. validate is not overridden, so this row always passes.
 */
package com.normeno.app.crm.channel.view.newvisit.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2
import com.normeno.app.crm.channel.view.newvisit.viewmodel.ScheduleViewModel
import com.normeno.app.crm.widget.picker.OptionPicker

class ScheduleVisitCauseView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleItemView(context, attributeSet, defStyleAttr), ScheduleFormItem {

    val name = "visitCause"

    private lateinit var viewModel: ScheduleViewModel

    override fun bind(activity: CreateScheduleActivityV2) {
        viewModel = ViewModelProviders.of(activity).get(ScheduleViewModel::class.java)
        // A null value clears the text to an empty string instead of leaving the old name.
        viewModel.visitCauseOptionalBean.observe(activity, Observer {
            setRightTextViewContent(it?.name.orEmpty())
        })
        setOnClickListener {
            OptionPicker.showPicker(
                activity,
                "选择拜访目的",
                TaskType.getAll(),
                viewModel.customerType,
                object : OptionPicker.OnItemSelectedListener<TaskType> {
                    override fun onSelected(position: Int, item: TaskType?) {
                        // customerType is reused here as the picker index, so reopening preselects
                        // the last choice.
                        viewModel.customerType = position
                        viewModel.visitCauseOptionalBean.value = item
                    }
                },
                VisitCauseLabelProvider()
            )
        }
    }

    class VisitCauseLabelProvider : OptionPicker.LabelFormatter<TaskType>() {
        override fun formatLabel(obj: TaskType?): String {
            return obj?.name.orEmpty()
        }
    }
}
