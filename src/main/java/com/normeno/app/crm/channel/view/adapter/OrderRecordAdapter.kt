/*
 * Binds each ItemOrderBean to one item_order_record row. It shows the image, order number and
 * status name, then a status colour chosen from the numeric status. After that it shows the
 * merchant name, the creation time formatted as "yyyy-MM-dd HH:mm", the money (a bare "¥" when
 * null) and the variety count. It adds no click listeners and changes no visibility.
 */
package com.normeno.app.crm.channel.view.adapter

import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.TimeUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.http.RetrofitClient
import app.util.ImageLoader

/**
 * Description:订单记录
 */
class OrderRecordAdapter :
    BaseQuickAdapter<ItemOrderBean, BaseViewHolder>(R.layout.item_order_record) {


    /**
     * A null bean leaves the recycled row showing its previous item.
     */
    override fun convert(helper: BaseViewHolder, bean: ItemOrderBean?) {
        if (bean == null) {
            return
        }
        ImageLoader.with(mContext).apply {
            load(RetrofitClient.uploadUrl + bean.imageUrl)
            into(helper.getView(R.id.iv_product))
        }
        helper.setText(R.id.tv_order_no, bean.orderNo)
        helper.setText(R.id.tv_order_status, bean.statusName)
        // Every status path sets a colour, so a recycled row never keeps a stale one. Statuses 0,
        // 10 and 21 use Text Z3. Statuses 1, 2, 7, 20 and 90 use Text Z2. Anything else, such as
        // 3, falls to Text Z4.
        when (bean.status) {
            0, 10 ->
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ3)
                )
            1, 2, 7 ->
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ2)
                )
            90, 20 ->
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ2)
                )
            21 ->
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ3)
                )
            else -> helper.setTextColor(
                R.id.tv_order_status,
                ContextCompat.getColor(mContext, R.color.colorTextZ4)
            )
        }
        //商户
        helper.setText(R.id.tv_title, bean.merchantName)
            //订单时间
            .setText(
                R.id.tv_time,
                "订单时间:${TimeUtils.millis2String(bean.createTime, "yyyy-MM-dd HH:mm")}"
            )
            //金额
            .setText(R.id.tv_money, "¥${bean.money ?: ""}")
            .setText(R.id.tv_variety, "${bean.varietyNum}件商品")
    }
}
