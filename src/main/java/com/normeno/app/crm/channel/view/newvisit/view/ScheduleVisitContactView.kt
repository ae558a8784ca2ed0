/*
 * A form row holding the contact person for the chosen customer, stored as a string in
 * viewModel.customerId. Clicking opens ContactPersonActivity for the current customer's id, and
 * the picked contact is handed back through setContact. Typing in rightEditText also writes
 * customerId, so the last of the two writes wins. Each change of the shared customer LiveData
 * resets the contact to empty.
 */
package com.normeno.app.crm.channel.view.newvisit.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.bean.ItemContactPersonBean
import com.normeno.app.crm.channel.view.activity.ContactPersonActivity
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2
import com.normeno.app.crm.channel.view.newvisit.viewmodel.ScheduleViewModel

class ScheduleVisitContactView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleItemView(context, attributeSet, defStyleAttr), ScheduleFormItem {

    val name = "visitContact"

    private lateinit var viewModel: ScheduleViewModel
    private lateinit var activity: AppCompatActivity

    /**
     * Needs bind to have run first, because viewModel is lateinit. A null bean stores and shows an
     * empty string.
     */
    fun setContact(bean: ItemContactPersonBean?) {
        viewModel.customerId = bean?.contactName.orEmpty()
        setRightTextViewContent(viewModel.customerId.orEmpty())
    }

    private fun initViews() {
        // If there is no customer or its id is null, the lambda after ?: is invoked at once to
        // show the toast instead.
        viewModel.customer.value?.id?.let {
            ContactPersonActivity.launch(activity, it.toString(), 1)
        } ?: {
            ToastUtils.showShort("请选择客户")
        }()
    }

    override fun bind(activity: CreateScheduleActivityV2) {
        this.activity = activity
        viewModel = ViewModelProviders.of(activity).get(ScheduleViewModel::class.java)
        setOnClickListener {
            initViews()
        }
        // LiveData also delivers an already-set value when observing starts, so binding clears any
        // earlier contact too.
        viewModel.customer.observe(activity, Observer {
            setContact(null)
        })
        rightEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val s = editable?.toString().orEmpty()
                viewModel.customerId = s
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })
    }
}
