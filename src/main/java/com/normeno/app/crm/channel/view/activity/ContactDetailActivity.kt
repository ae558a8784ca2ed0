/*
 * Shows one contact's name, phone, position, sex and birthday from an ItemContactPersonBean taken
 * from the launching intent under "contact_bean", and closes with a toast when that extra is
 * missing. bindContact is the single place that fills the views and stores the bean. It is reached
 * from initListeners with the bean read in readArguments, and again from onEvent when a code-3
 * event brings an updated bean. The edit button on the navigation bar sends whichever bean is
 * current to CreateContactActivity.
 */
package com.normeno.app.crm.channel.view.activity

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.lannetia.common.navigationbar.ChannelDefaultNavigationBar
import com.lannetia.common.util.ActivityUtils
import com.lannetia.common.util.ToastUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.base.BaseActivity
import com.normeno.app.crm.channel.bean.ItemContactPersonBean
import com.normeno.app.crm.channel.event.CodedEvent
import kotlinx.android.synthetic.main.activity_contact_person_detail.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 联系人详情
 */
class ContactDetailActivity : BaseActivity() {
    override fun getLayoutId(savedInstanceState: Bundle?): Int = R.layout.activity_contact_person_detail

    private var contactBean : ItemContactPersonBean? = null

    override fun initListeners() {
        // Binds the bean read from the intent. The view filling is kept in bindContact so that
        // event updates reuse it.
        contactBean.also {
            bindContact(it)
        }
    }

    private fun bindContact(bean : ItemContactPersonBean?) {
        // Stores the bean as well as showing it, so that a later edit tap sends the latest data
        // and not the one first passed in.
        contactBean = bean

        tv_detail_name.text = bean?.contactName
        tv_detail_phone_num.text = bean?.contactMobile

        // With hasDetails true the position row shows contactJob; otherwise it shows the fixed
        // "注册电话" label.
        if (bean?.hasDetails!!){
            tv_detail_position_value.text = bean?.contactJob
        }else{
            tv_detail_position_value.text = "注册电话"
        }

        // A contactSex of 1 shows 男 and 2 shows 女. Any other value, such as 0, leaves the sex text
        // unchanged.
        when(bean?.contactSex){
            1->tv_detail_sex_value.text = "男"
            2->tv_detail_sex_value.text = "女"
        }

        tv_detail_birthday_value.text = bean?.contactBirth
    }


    override fun initData() {
        val navigationBar = ChannelDefaultNavigationBar.Builder(this)
            .setTitle("联系人详情")
            .setRightClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Bundle().apply {
                        //进入编辑
                        putBoolean("contact_edit", true)
                        // Sends the currently stored bean under the same "contact_bean" key that
                        // readArguments reads, with "contact_edit" set to true.
                        putParcelable("contact_bean", resetShake())
                        // Inside apply, this is the Bundle, so the activity is named explicitly as
                        // the context.
                        ActivityUtils.startActivity(this, this@ContactDetailActivity, CreateContactActivity::class.java)
                    }
                }
            }).builder()
        // Only contacts with details get the "编辑" label and primary colour. The click listener is
        // attached in every case.
        if (contactBean?.hasDetails!!) {
            navigationBar.rightTextView.text = "编辑"
            navigationBar.rightTextView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
        }
    }

    fun resetShake() = contactBean

    override fun readArguments(arguments: Bundle?) {
        // A missing extra gives null, which shows a toast and finishes the activity.
        contactBean = intent.getParcelableExtra<ItemContactPersonBean?>("contact_bean")
        if (contactBean == null){
            ToastUtils.showLongSafe("数据异常")
            finish()
        }
    }

    override fun usesEventBus(): Boolean = true

    /**
     * Runs on the posting thread with priority 100. Code 3 treats data as the updated contact and
     * rebinds every field.
     */
    @Subscribe(priority = 100, threadMode = ThreadMode.POSTING)
    @Keep
    fun onEvent(event: CodedEvent<*>?) {
        if (event?.code == 3){
            bindContact(event?.data as ItemContactPersonBean)
        }
    }
}
