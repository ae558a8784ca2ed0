/*
 * Lists qualification licenses, each with its name and validity date, and colors both red when the
 * license is flagged as expired.
 */
package com.normeno.app.crm.channel.view.adapter

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.AptitudeDetailBean
import app.util.ColorUtils

class AptitudeLicenseAdapter : BaseQuickAdapter<AptitudeDetailBean.LicenseList, BaseViewHolder>(R.layout.aviation_aptitude_item) {
    override fun convert(helper: BaseViewHolder, item: AptitudeDetailBean.LicenseList?) {
        item?.let {
            helper.setText(R.id.tv_name, item.licenseName)
            helper.setText(R.id.tv_valid_until, item.licenseValidity)
            // Only expireStatus 1 takes the red branch; any other value, including null, is gray.
            // Both branches set both views, so a recycled row never keeps the color of the item it
            // showed before.
            if (item.expireStatus==1) {
                helper.setTextColor(R.id.tv_valid_until, ColorUtils.getColor(mContext, R.color.color_red))
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(mContext, R.color.color_red))
            } else {
                helper.setTextColor(R.id.tv_valid_until, ColorUtils.getColor(mContext, R.color.color_gray_000000))
                helper.setTextColor(R.id.tv_name, ColorUtils.getColor(mContext, R.color.color_gray_000000))
            }
        }

    }
}
