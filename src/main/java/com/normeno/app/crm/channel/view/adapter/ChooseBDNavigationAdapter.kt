/*
 * Shows the breadcrumb of the person picker. Each entry shows its name, colored blue when
 * highlighted.
 */
package com.normeno.app.crm.channel.view.adapter

import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemBDNavigationBean

/**
 * 描述:选择BD导航栏
 *
 */
class ChooseBDNavigationAdapter : BaseQuickAdapter<ItemBDNavigationBean, BaseViewHolder>(R.layout.item_bd_navigation) {
    override fun convert(helper: BaseViewHolder, item: ItemBDNavigationBean?) {
        item?.apply {
            helper.setText(R.id.tv_name,name)
            // Only isHighlight true is highlighted; null or false is gray, and both branches set
            // the color so recycled rows stay correct.
            if (item.isHighlight == true){//高亮状态
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,R.color.color_blue_2E8CF0))
            }else{
                helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext,R.color.color_gray_444444))
            }
        }
    }
}
