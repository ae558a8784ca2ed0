/*
 * Lists contacts with name, job and phone; the type passed in decides whether each row shows a
 * selectable checkbox.
 */
package com.normeno.app.crm.channel.view.adapter

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemContactPersonBean

/**
 * 联系人
 *
 */
class ContactPersonAdapter(private val type: Int?) :
    BaseQuickAdapter<ItemContactPersonBean, BaseViewHolder>(R.layout.layout_contact_person_item) {

    override fun convert(helper: BaseViewHolder, item: ItemContactPersonBean?) {
        if (item != null) {
            helper.setText(R.id.tv_name, item.contactName)

            // With details, job 经理 shows (经理) and a null job shows nothing; without details the
            // label is (注册电话).
            helper.setText(R.id.tv_job, if (item.hasDetails) {
                if (item.contactJob != null) "(${item.contactJob})" else ""
            } else "(注册电话)")

            helper.setText(R.id.tv_phone, item.contactMobile)

            // Type 0 shows the checkbox and registers its clicks, type 1 hides it, and any other
            // value, null included, leaves it as it was.
            when (type) {
                0 ->{
                    helper.setGone(R.id.checkbox,true)
                    helper.addOnClickListener(R.id.checkbox)
                }
                1 ->{
                    helper.setGone(R.id.checkbox,false)
                }
            }
        }
    }
}
