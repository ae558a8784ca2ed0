/*
 * Binds one nearby-customer row: name, distance, address and a license-status badge drawn on a
 * RoundTextView. A null or empty status name hides the badge, but the text and all three colors
 * are still set on every bind.
 */
package com.normeno.app.crm.channel.view.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemDrugBean

class NearCustomerAdapter : BaseQuickAdapter<ItemDrugBean, BaseViewHolder>(R.layout.item_near_cushomer) {
    override fun convert(helper: BaseViewHolder, bean: ItemDrugBean?) {
        if (bean == null) return
        helper.setText(R.id.tv_drug_name, bean.realName)
        // The distance goes through a string template, so whatever type it holds is rendered with
        // its toString.
        helper.setText(R.id.tv_distance, "${bean.distance}")
        helper.setText(R.id.tv_address, bean.address)
        val rtvGood = helper.getView<RoundTextView>(R.id.rtv_good)
        val licenseStatus = bean.licenseStatus
        var licenseStatusName = bean.licenseStatusName
        if (licenseStatusName.isNullOrEmpty()) {
            rtvGood.visibility = View.GONE
        } else {
            rtvGood.visibility = View.VISIBLE
        }
        rtvGood.text = licenseStatusName
        // Statuses 1 and 3 get the green text, stroke and background. Every other value, null
        // included, gets the alternate set, so each bind resets all three colors.
        when (licenseStatus) {
            1,3 -> {
                rtvGood.setTextColor(ContextCompat.getColor(mContext, R.color.textColorGreen))
                rtvGood.setStrokeColor(ContextCompat.getColor(mContext, R.color.strokeColorGreen))
                rtvGood.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bgColorGreen))
            }
            else->{
                rtvGood.setTextColor(ContextCompat.getColor(mContext, R.color.greenText))
                rtvGood.setStrokeColor(ContextCompat.getColor(mContext, R.color.bgcolor_dark))
                rtvGood.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bgColor_gray))
            }
        }
    }
}
