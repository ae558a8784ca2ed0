/*
 * Multi-line text field whose text feeds the schedule remark in the view model, with a live
 * "typed/max" counter beside it. Title, hint and limit come from XML attributes at construction.
 * The limit defaults to 500 and is enforced by a length filter and by InputLimiter. Each edit
 * updates the counter, viewModel.remark and remarkTextStr, so bind must run before any text change
 * because viewModel is lateinit. validate fails with a toast while the remark is empty.
 */
package com.normeno.app.crm.channel.view.newvisit.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import app.support.core.helper.image.text.InputLimiter
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.view.newvisit.activity.CreateScheduleActivityV2
import com.normeno.app.crm.channel.view.newvisit.viewmodel.ScheduleViewModel

/**
 *  多行输入框
 */
class ScheduleMultiEditLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), TextWatcher, ScheduleFormItem {

    val name: String
        get() = "explain"


    private lateinit var viewModel: ScheduleViewModel
    /**
     * Overwritten from the editMaxCount attribute in initView, and used by both the length filter
     * and the counter.
     */
    private var maxLength = 500
    private lateinit var editView: EditText
    private lateinit var countView: TextView

    init {
        initView(context, attrs)
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_schedule_multiline_text, this, true)
        val titleView: TextView = view.findViewById(R.id.tv_sme_title)
        editView = view.findViewById(R.id.et_sme_edit)
        countView = view.findViewById(R.id.tv_sme_record_count)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScheduleMultiEditLayout)
        val title: String? = typedArray.getString(R.styleable.ScheduleMultiEditLayout_editTitle)
        val hint: String? = typedArray.getString(R.styleable.ScheduleMultiEditLayout_editHint)
        // A missing attribute falls back to MAX_TEXT_LENGTH, so both limits are 500 unless the
        // layout sets another count.
        maxLength = typedArray.getInteger(R.styleable.ScheduleMultiEditLayout_editMaxCount, MAX_TEXT_LENGTH)
        typedArray.recycle()
        titleView.text = title
        editView.hint = hint
        val filters: Array<InputFilter> = arrayOf(InputFilter.LengthFilter(maxLength))
        editView.filters = filters
        // Runs once here so the counter is right before any typing, for example "0/500" for an
        // empty field with the default limit.
        updateCount()
        try {
            InputLimiter.applyLimit(editView, maxLength)
        } catch (e: java.lang.Exception) {
        }
        editView.addTextChangedListener(this)
        // Installed after the watcher. It returns false, so the EditText still handles every touch
        // itself.
        editView.setOnTouchListener(ParentInterceptTouchListener)

    }

    companion object {
        private const val MAX_TEXT_LENGTH = 500
    }

    private object ParentInterceptTouchListener :
        OnTouchListener {
        override fun onTouch(
            view: View,
            event: MotionEvent
        ): Boolean {
            // Stops any ancestor from intercepting the gesture while the finger is down, so an
            // enclosing scrolling view does not take the drag. The flag is released again on
            // ACTION_UP.
            view.parent.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK strips the pointer index bits so that only the action type is compared.
            if (event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }
            return false
        }

    }

    private fun updateCount() {
        countView.text = editView.length().toString()+ "/" + maxLength.toString()
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable) {
        updateCount()
        // The plain remark and remarkTextStr both get the same full text, with a null text read as
        // an empty string.
        viewModel.remark = editView.text?.toString() ?: ""
        val remarkData = viewModel.remarkTextStr
        remarkData.setValue(editView.text?.toString() ?: "")
    }

    fun getEditText(): EditText {
        return editView
    }


    override fun bind(activity: CreateScheduleActivityV2) {
        viewModel = ViewModelProviders.of(activity).get(ScheduleViewModel::class.java)
    }

    /**
     * Only an empty remark fails. Whitespace-only text counts as filled, because TextUtils.isEmpty
     * checks length only.
     */
    override fun validate(): Boolean {
        if (TextUtils.isEmpty(viewModel.remark)) {
            ToastUtils.showShort("请完善拜访总结")
            return false
        }
        return true
    }
}
