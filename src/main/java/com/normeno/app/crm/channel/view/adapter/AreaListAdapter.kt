/*
 * Lists selectable areas by label; a checked area's label is blue.
 */
package com.normeno.app.crm.channel.view.adapter

import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.AreaSelectionBean

/**
 * 描述:区域
 *
 */
class AreaListAdapter(private val checkable: Boolean? = false) : BaseQuickAdapter<AreaSelectionBean.Row, BaseViewHolder>(R.layout.item_province_selection) {
    override fun convert(helper: BaseViewHolder, item: AreaSelectionBean.Row?) {
        item?.let {
            helper.setText(R.id.tv_name, it.label)
            // The check icon is touched only when checkable is true, so null or false leaves it as
            // laid out. The first row always passes false and ignores its checked state; the
            // others pass isChecked, and null counts as false.
            if (checkable == true){
                if (helper.adapterPosition == 0) helper.setGone(R.id.iv_check, false)
                else helper.setGone(R.id.iv_check, it.isChecked?:false)
            }
           // A null isChecked counts as unchecked and gets the gray color.
           helper.setTextColor(R.id.tv_name,if (item.isChecked == true) ContextCompat.getColor(mContext,R.color.color_blue_2E8CF0) else ContextCompat.getColor(mContext,R.color.color_gray_444444))
        }
    }
}
