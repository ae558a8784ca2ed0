/*
 * Binds each ItemOrderBean to one item_order_list row. It loads the product image, fills every
 * text field and registers child clicks on the contact, re-buy, confirm and renew buttons. It then
 * styles the row by status in two passes. The first pass sets the red dot and the contact button
 * colours. The second sets the status colour, which optional views show and the number prefix
 * label. Rows are recycled, so a view property that a status branch leaves unset keeps whatever
 * the previous item bound into that row.
 */
package com.normeno.app.crm.channel.view.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.TimeUtils
import com.lannetia.common.widget.RoundTextView
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.http.RetrofitClient
import app.util.ImageLoader

/**
 * Description:我的订单
 */
class OrderListAdapter : BaseQuickAdapter<ItemOrderBean, BaseViewHolder>(R.layout.item_order_list) {

    /**
     * A null bean returns before anything is written, so the row keeps the data of the item it
     * last showed.
     */
    override fun convert(helper: BaseViewHolder, bean: ItemOrderBean?) {
        if (bean == null) {
            return
        }
        // The bean's image path is appended to uploadUrl exactly as stored, with no separator
        // added between them.
        ImageLoader.with(mContext).apply {
            load(RetrofitClient.uploadUrl + bean.imageUrl)
            into(helper.getView<ImageView>(R.id.icon))
        }
        // All texts are filled for every status, including the expiry and rejection lines that the
        // second status pass may hide. A null money shows as a bare "¥". The other fields are
        // interpolated as they are. The four addOnClickListener calls route taps on those buttons
        // to the adapter's child-click listener instead of the row click.
        helper.setText(R.id.tv_order_num, bean.orderNo)
            .setText(R.id.tv_order_status, bean.statusName)
            .setText(R.id.tv_variety_count, "${bean.varietyNum}件商品")
            .setText(R.id.tv_merchant_name, bean.merchantName)
            .setText(R.id.tv_order_time, "提交时间:${TimeUtils.millis2String(bean.createTime)}")
            .setText(R.id.tv_price, "¥${bean.money ?: ""}")
            .setText(R.id.tv_expire_date, "距失效仅剩:${bean.expires}")
            .setText(R.id.tv_rejected_reason, "驳回理由:${bean.refuseReason}")
            .setText(R.id.tv_order_type, "订单类型:${bean.orderResourceName}")
            .addOnClickListener(R.id.btnContact)
            .addOnClickListener(R.id.reBuy)
            .addOnClickListener(R.id.confirm)
            .addOnClickListener(R.id.renew)
        // Only statuses 4, 5 and 6 touch the red dot and the contact button. Every other status
        // hides the dot but leaves the contact button colours as the row last had them.
        when (bean.status) {
            4, 5, 6 -> {
                //红点
                val redPoint = bean.isRedPoint
                // A null isRedPoint leaves the dot's visibility untouched. A value of 1 shows the
                // dot, and any other value hides it.
                if (redPoint != null) {
                    if (redPoint == 1) {
                        helper.getView<RoundTextView>(R.id.rtv_red).visibility = View.VISIBLE
                    } else {
                        helper.getView<RoundTextView>(R.id.rtv_red).visibility = View.GONE
                    }
                }
                //是否关注
                val follow = bean.isFollow
                if (follow != null) {
                    // When isFollow is 1, the button gets the Border Z1, Bg Z5 and Text Z2 set of
                    // colours. Any other non-null value gets Border Z2, Bg Z6 and Text Z1. A null
                    // value changes nothing. The stroke is set on the RoundTextView itself, while
                    // the background and text colours go through the holder.
                    if (follow == 1) {
                        helper.getView<RoundTextView>(R.id.btnContact).setStrokeColor(
                            ContextCompat.getColor(mContext, R.color.colorBorderZ1)
                        )
                        helper.setBackgroundColor(
                            R.id.btnContact,
                            ContextCompat.getColor(mContext, R.color.colorBgZ5)
                        )
                            .setTextColor(
                                R.id.btnContact,
                                ContextCompat.getColor(mContext, R.color.colorTextZ2)
                            )
                    } else {
                        helper.getView<RoundTextView>(R.id.btnContact).setStrokeColor(
                            ContextCompat.getColor(mContext, R.color.colorBorderZ2)
                        )
                        helper.setBackgroundColor(
                            R.id.btnContact,
                            ContextCompat.getColor(mContext, R.color.colorBgZ6)
                        )
                            .setTextColor(
                                R.id.btnContact,
                                ContextCompat.getColor(mContext, R.color.colorTextZ1)
                            )
                    }
                }
            }
            else -> helper.getView<RoundTextView>(R.id.rtv_red).visibility = View.GONE
        }

        // For each listed status, this pass sets the status colour, the operation group, the
        // expiry line, the rejection line and the number prefix. The operation group shows only
        // for 4, 5 and 6. The expiry line shows only for 1 and 10, and the rejection line only for
        // 5. The prefix is "采购单编号：" for 1, 5 and 6, and "订单编号：" otherwise. For example, status 5
        // shows the operation group and the rejection reason, hides the expiry line and uses the
        // purchase prefix. Statuses not listed here change none of these views.
        when (bean.status) {
            1 -> {
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ3)
                )
                helper.getView<Group>(R.id.group_operation).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_expire_date).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_rejected_reason).visibility = View.GONE
                helper.setText(R.id.tv_order_type_prefix, "采购单编号：")
            }
            2 -> {
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ6)
                )
                helper.getView<Group>(R.id.group_operation).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_expire_date).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_rejected_reason).visibility = View.GONE
                helper.setText(R.id.tv_order_type_prefix, "订单编号：")
            }
            3 -> {
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ7)
                )
                helper.getView<Group>(R.id.group_operation).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_expire_date).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_rejected_reason).visibility = View.GONE
                helper.setText(R.id.tv_order_type_prefix, "订单编号：")
            }
            4 -> {
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ3)
                )
                helper.getView<Group>(R.id.group_operation).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_expire_date).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_rejected_reason).visibility = View.GONE
                helper.setText(R.id.tv_order_type_prefix, "订单编号：")
            }
            5 -> {
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ3)
                )
                helper.getView<Group>(R.id.group_operation).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_expire_date).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_rejected_reason).visibility = View.VISIBLE
                helper.setText(R.id.tv_order_type_prefix, "采购单编号：")
            }
            6 -> {
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ3)
                )
                helper.getView<Group>(R.id.group_operation).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_expire_date).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_rejected_reason).visibility = View.GONE
                helper.setText(R.id.tv_order_type_prefix, "采购单编号：")
            }
            7 -> {
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ6)
                )
                helper.getView<Group>(R.id.group_operation).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_expire_date).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_rejected_reason).visibility = View.GONE
                helper.setText(R.id.tv_order_type_prefix, "订单编号：")
            }
            // Status 10 shows the expiry line like status 1 does, but it uses the order-number
            // prefix.
            10 -> {
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ3)
                )
                helper.getView<Group>(R.id.group_operation).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_expire_date).visibility = View.VISIBLE
                helper.getView<TextView>(R.id.tv_rejected_reason).visibility = View.GONE
                helper.setText(R.id.tv_order_type_prefix, "订单编号：")
            }
            // Status 91 is bound exactly like status 3.
            91 -> {
                helper.setTextColor(
                    R.id.tv_order_status,
                    ContextCompat.getColor(mContext, R.color.colorTextZ7)
                )
                helper.getView<Group>(R.id.group_operation).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_expire_date).visibility = View.GONE
                helper.getView<TextView>(R.id.tv_rejected_reason).visibility = View.GONE
                helper.setText(R.id.tv_order_type_prefix, "订单编号：")
            }
        }
    }
}
