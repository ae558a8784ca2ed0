/*
 * Collects a contact's name, mobile, sex, job and birthday in a form and submits it either as a
 * new contact for a merchant or as an edit of an existing one, chosen by the contact_edit extra.
 * readArguments stores the extras, resetFontScale copies an existing bean into the form, and the
 * pickers and text watchers write each choice into local fields and, where present, into the
 * shared contactPerson bean. Each name or mobile change runs resetShake, which gates the
 * navigation bar's save text. Confirming the save dialog calls submitForm, which on success posts
 * a CodedEvent carrying the bean and closes the screen.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.KeyboardUtils
import com.lannetia.common.util.TimeUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.ItemContactPersonBean
import com.normeno.app.crm.channel.event.CodedEvent
import com.normeno.app.crm.channel.event.EventDispatcher
import com.normeno.app.crm.channel.http.ApiException
import com.normeno.app.crm.channel.http.ApiEngine
import com.normeno.app.crm.channel.http.ResponseObserver
import com.normeno.app.crm.channel.http.RxTransformers
import com.normeno.app.crm.channel.util.DialogUtils
import com.normeno.app.crm.channel.view.widget.PickerDialogs
import common.ui.dialog.callback.ConfirmCallback
import kotlinx.android.synthetic.main.act_create_contact.*
import java.util.Calendar
import java.util.Date

class CreateContactActivity : BaseActivity() {

    private var contactName: String? = null
    private var contactMobile: String? = null
    private var navigationBar: ChannelDefaultNavigationBar? = null
    private var contactJob: String? = null
    private var contactBirth: String? = null
    /**
     * Sex code sent to the server as a string: 0 when unset or unrecognised, and 1 or 2 for the
     * two labels handled in updateSex.
     */
    private var contactSex = 0

    /**
     * Last loaded or picked birthday; showBirthdayPicker opens on it, or on today when it is null.
     */
    private var birthDate: Date? = null
    private var isEdit = false

    private var contactPerson: ItemContactPersonBean? = null

    private var merchantId: String? = null

    override fun readArguments(bundle: Bundle?) {
        super.readArguments(bundle)
        isEdit = intent.getBooleanExtra("contact_edit", false)
        // Null when the extra is absent, as in the add flow; every later write to the bean uses a
        // safe call, so those writes are skipped then.
        contactPerson = intent.getParcelableExtra("contact_bean")
        // Only the add request reads merchantId.
        merchantId = intent.getStringExtra("merchant_id")

    }

    // Fills the form from the contact being edited.
    private fun resetFontScale() {

        // With no bean the form starts empty and resetShake is not called from here.
        if (contactPerson == null)
            return

        et_contact_name.text = Editable.Factory.getInstance()
            .newEditable(contactPerson!!.contactName)
        // Puts the cursor at the end of the prefilled name; the phone gets the same treatment
        // below.
        et_contact_name.setSelection(contactPerson?.contactName!!.length)

        et_contact_phone.text = Editable.Factory.getInstance()
            .newEditable(contactPerson!!.contactMobile)
        et_contact_phone.setSelection(contactPerson?.contactMobile!!.length)

        // Only codes 1 and 2 set a label; any other code leaves tv_sex and contactSex unchanged.
        when (contactPerson?.contactSex) {
            1 -> updateSex("男")
            2 -> updateSex("女")
        }



        // The text watchers are attached only later in bindListeners, so setting the EditTexts
        // above does not update these fields and they are copied by hand.
        contactName = contactPerson?.contactName
        contactMobile = contactPerson?.contactMobile
        updatePosition(contactPerson?.contactJob)

        // The stored yyyy-MM-dd text is parsed into a Date for the picker and into millis for
        // updateBirthday, which formats it back, so 1990-05-01 round-trips unchanged.
        contactPerson?.contactBirth?.let {
            birthDate = TimeUtils.string2Date(it, "yyyy-MM-dd")
            updateBirthday(it, TimeUtils.string2Millis(it, "yyyy-MM-dd"))
        }

        // Enables the save text at once when the prefilled name and mobile already qualify.
        resetShake()
    }

    override fun getLayoutId(bundle: Bundle?) = R.layout.act_create_contact

    override fun initData() {

        val title: String
        val message: String
        val btnYesLabel: String
        val btnNoLabel: String

        // Title, confirm message and dialog button labels depend only on isEdit; the right-side
        // text is the same in both modes.
        title = if (isEdit) "联系人详情" else "新建联系人"
        message = if (isEdit) "是否保存本次编辑的结果？" else "是否确认新建客户联系人？"
        btnYesLabel = if (isEdit) "保存" else "确定"
        btnNoLabel = if (isEdit) "不保存" else "取消"

        navigationBar = ChannelDefaultNavigationBar.Builder(this)
            .setTitle(title)
            .setRightText("保存")
            .setRightClickListener(View.OnClickListener {
                // The save text only opens a confirmation dialog; submitForm runs only from its
                // confirm callback.
                DialogUtils.showOptionsDialog(this, message, btnNoLabel, btnYesLabel, object : ConfirmCallback() {
                    override fun onConfirm() {
                        submitForm()
                    }
                })
            }).builder()
        // The save text starts disabled and in the cR5 color; resetShake later switches both
        // together.
        navigationBar?.rightTextView?.setTextColor(ContextCompat.getColor(this, R.color.cR5))
        navigationBar?.rightTextView?.isEnabled = false

    }

    override fun initListeners() {

        // Runs before bindListeners so prefilling the EditTexts does not pass through the
        // watchers.
        resetFontScale()

        // When neither the bean nor the user has supplied a job, a fixed default label is shown
        // and stored, so submitForm has a job to send.
        if (contactJob.isNullOrEmpty()) {
            contactJob = "老板".apply {
                tv_position.text = this
                contactPerson?.contactJob = this
            }
        }

        bindListeners()
    }

    private fun bindListeners() {

        tv_position.setOnClickListener {
            showPositionPicker()
        }

        tv_sex.setOnClickListener {
            showSexPicker()
        }

        tv_birthday.setOnClickListener {
            showBirthdayPicker()
        }


        et_contact_name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Also runs when the setText below replaces the text, so contactName ends up
                // holding the cut value.
                contactName = s.toString()

                // Example: pasting 12 characters shows the toast and keeps the first 10; setText
                // re-enters this method with 10 characters, refreshing contactName, so the cursor
                // lands at position 10.
                if (contactName!!.length > 10) {
                    ToastUtils.showLongSafe("联系人姓名不能超过10个字")
                    et_contact_name.setText(s?.subSequence(0, 10)?.toString())
                    et_contact_name.setSelection(contactName!!.length)
                }

                resetShake()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        et_contact_phone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The mobile has no length cap here; only resetShake's minimum applies.
                contactMobile = s.toString()
                resetShake()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

    }

    // Enables the save button only when a name and a mobile of at least 11 digits are entered.
    fun resetShake() {

        val name = contactName
        val mobile = contactMobile

        // The length test counts characters: 13800138000 has 11 and enables saving, while
        // 1380013800 has 10 and does not.
        val isActive = !name.isNullOrEmpty() && !mobile.isNullOrEmpty() && (mobile.length >= 11)

        val nbTextColor: Int =
            if (isActive)
                ContextCompat.getColor(this, R.color.cR1)
            else
                ContextCompat.getColor(this, R.color.cR5)

        // The safe calls make this do nothing while navigationBar has not been built.
        navigationBar?.rightTextView?.isEnabled = isActive
        navigationBar?.rightTextView?.setTextColor(nbTextColor)

    }

    private fun showSexPicker() {
        KeyboardUtils.hideSoftInput(this)
        val list = resources.getStringArray(R.array.sex_item).toList()

        // Preselects row 0 for code 1 or unset and row 1 for code 2, which relies on
        // R.array.sex_item listing the two labels in that order.
        PickerDialogs.showOptionPicker(this, "选择性别", list, when (contactSex) {
            1 -> 0
            2 -> 1
            else -> 0
        }, object : PickerDialogs.OnOptionSelectedListener {
            override fun onOptionSelected(index: Int, label: String) {
                updateSex(label)
            }
        })
    }

    private fun updateSex(label: String?) {

        tv_sex.text = label
        tv_sex.setTextColor(ContextCompat.getColor(this, R.color.cR2))

        // A label must equal one of these strings exactly to yield 1 or 2; anything else stores 0.
        contactSex = when (label) {
            "男" -> 1
            "女" -> 2
            else -> 0
        }

        // Mirrored onto the bean so the event posted after a successful save carries the new sex.
        contactPerson?.contactSex = contactSex
    }

    private fun showPositionPicker() {
        KeyboardUtils.hideSoftInput(this)
        val ls = resources.getStringArray(R.array.position_item).toList()

        // Preselects the row whose label equals the current contactJob.
        PickerDialogs.showOptionPicker(this, "选择职位", ls, ls.indexOf(contactJob),
            object : PickerDialogs.OnOptionSelectedListener {
                override fun onOptionSelected(index: Int, label: String) {
                    updatePosition(label)
                }
            })
    }

    private fun updatePosition(label: String?) {

        tv_position.text = label
        tv_position.setTextColor(ContextCompat.getColor(this, R.color.cR2))

        contactJob = label

        // Mirrored onto the bean for the same reason as the sex code.
        contactPerson?.contactJob = contactJob
    }

    private fun showBirthdayPicker() {
        KeyboardUtils.hideSoftInput(this)
        val start = Calendar.getInstance()
        // The picker spans 1 January 1970 (Calendar months start at 0) up to the moment captured
        // by end.
        start.set(1970, 0, 1)

        val chose = Calendar.getInstance()
        val currentDate =
            if (birthDate == null) TimeUtils.getNowDate() else birthDate!!
        chose.time = (currentDate)

        val end = Calendar.getInstance()
        PickerDialogs.showFormattedDatePicker(
            this,
            "",
            chose,
            start,
            end,
            "yyyy-MM-dd",
            booleanArrayOf(true, true, true, false, false, false),
            object : PickerDialogs.OnDateSelectedListener {
                override fun onDateSelected(date: Date?, label: String?) {
                    // The yyyy-MM-dd label is what is displayed and later sent; the Date is kept
                    // so the picker reopens on it.
                    updateBirthday(label, date!!.time)
                    birthDate = date
                }
            })
    }

    private fun updateBirthday(label: String?, time: Long) {
        tv_birthday.text = label
        tv_birthday.setTextColor(ContextCompat.getColor(this, R.color.cR2))

        // contactBirth stays null until a birthday is loaded or picked and is sent as is, so a
        // contact can be saved without one.
        contactBirth = label

        contactPerson?.contactBirth = TimeUtils.millis2String(time, "yyyy-MM-dd")
    }

    private fun submitForm() {

        if (isEdit) {

            // Edit identifies the contact by the bean's contactId, or 0 when there is no bean; the
            // asserted fields are the ones resetShake and the default job fill before saving can
            // be tapped.
            ApiEngine.getNoCache().apiService.modifyContact(
                contactBirth,
                contactPerson?.contactId ?: 0, contactJob!!, contactMobile!!, contactName!!, contactSex.toString()
            )
                .compose(RxTransformers.applyProgress(this))
                .subscribe(object : ResponseObserver<Any>() {

                    // On failure the server's user message is toasted and the screen stays open
                    // for another attempt.
                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.errorUserMsg)
                    }

                    override fun onData(t: Any?) {

                        // Name and mobile are copied onto the bean here because, unlike sex, job
                        // and birthday, the watchers update only the local fields.
                        contactPerson?.contactName = contactName
                        contactPerson?.contactMobile = contactMobile

                        CodedEvent<ItemContactPersonBean>().apply {
                            // Code 3 here and code 2 in the add branch let EventDispatcher
                            // listeners tell an edit from a new contact.
                            code = 3
                            data = contactPerson
                        }.also {
                            EventDispatcher.getInstance().post(it)
                        }

                        ToastUtils.showLongSafe("修改成功")
                        // finish runs after the event is posted, so listeners receive the change
                        // before this screen closes.
                        finish()
                    }
                })

        } else {

            // A new contact is attached to merchantId from the launching intent.
            ApiEngine.getNoCache().apiService.addContact(
                contactBirth,
                merchantId!!, contactJob!!, contactMobile!!, contactName!!, contactSex.toString()
            )
                .compose(RxTransformers.applyProgress(this))
                .subscribe(object : ResponseObserver<Any>() {

                    override fun onError(e: ApiException?) {
                        ToastUtils.showShort(e?.errorUserMsg)
                    }

                    override fun onData(t: Any?) {

                        contactPerson?.contactName = contactName
                        contactPerson?.contactMobile = contactMobile

                        CodedEvent<ItemContactPersonBean>().apply {
                            code = 2
                            data = contactPerson
                        }.also {
                            EventDispatcher.getInstance().post(it)
                        }

                        ToastUtils.showLongSafe("新建成功")
                        finish()
                    }
                })

        }

    }

}
