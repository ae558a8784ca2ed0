/*
 * Shows a tree of people for choosing a person. A row with children is a group and shows its child
 * count. A row without children is a person and shows a phone number and a check icon.
 */
package com.normeno.app.crm.channel.view.adapter

import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.BDListBean

/**
 * 描述:选择BD列表
 *
 */
class ChooseBDListAdapter(list: MutableList<BDListBean.Row>?=null) : BaseQuickAdapter<BDListBean.Row, BaseViewHolder>(R.layout.item_select_bd_list, list) {
    override fun convert(helper: BaseViewHolder, item: BDListBean.Row?) {
        item?.apply {
            // The phone and check views take children.isNullOrEmpty() and the count view takes its
            // opposite, so a row shows either the phone and check pair or the count.
            helper.setGone(R.id.tv_phone_number,children.isNullOrEmpty())
                .setGone(R.id.iv_check,children.isNullOrEmpty())
                .setGone(R.id.tv_count,!children.isNullOrEmpty())
                .setText(R.id.tv_name,name)
                .setText(R.id.tv_phone_number,phoneNumber)
                .setText(R.id.tv_count,(children?.size ?: 0).toString())

            // The check image is replaced on every bind, so a recycled row never shows a stale
            // selection; a null isChecked counts as unchecked.
            if (item.isChecked == true){
                helper.setImageDrawable(R.id.iv_check,ContextCompat.getDrawable(mContext, R.mipmap.icon_check_pre))
            }else{
                helper.setImageDrawable(R.id.iv_check,ContextCompat.getDrawable(mContext, R.mipmap.icon_check_normal_with_circle))
            }
        }
    }
}
