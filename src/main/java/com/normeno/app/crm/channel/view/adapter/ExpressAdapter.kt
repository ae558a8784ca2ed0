/*
 * Fills each logistics step row with its description and its delivery time formatted by
 * TimeUtils.millis2String; a null step leaves the row unchanged.
 */
package com.normeno.app.crm.channel.view.adapter

import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.TimeUtils
import com.normeno.app.crm.R
import com.normeno.app.crm.channel.bean.ExpressBean

/**
 * 物流详情适配器
 */
class ExpressAdapter (mDataList: MutableList<ExpressBean.OrderDeliveryMessage.OrderDeliveryLogisticsDetail>) :
        BaseQuickAdapter<ExpressBean.OrderDeliveryMessage.OrderDeliveryLogisticsDetail, BaseViewHolder>(R.layout.item_express,mDataList) {


    override fun convert(helper: BaseViewHolder, bean: ExpressBean.OrderDeliveryMessage.OrderDeliveryLogisticsDetail?) {
        bean?.run {
            // setText returns the holder, so the two calls can be chained.
            helper.setText(R.id.tv_info, description).setText(R.id.tv_time, TimeUtils.millis2String(deliveryTime))
        }
    }
}
