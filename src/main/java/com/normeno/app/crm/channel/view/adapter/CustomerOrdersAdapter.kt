/*
 * Binds an order summary row with its number, status name, product image, item count, merchant,
 * formatted creation time and amount, then colours the status text.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.lannetia.common.util.TimeUtils
import com.normeno.app.crm.R
import com.normeno.app.crm.channel.bean.ItemOrderBean
import com.normeno.app.crm.channel.http.RetrofitClient
import app.util.ImageLoader

/**
 * 客户订单适配器
 */
class CustomerOrdersAdapter :
        BaseQuickAdapter<ItemOrderBean, BaseViewHolder>(R.layout.item_customer_orders) {
    override fun convert(helper: BaseViewHolder, bean: ItemOrderBean?) {
        // A null item leaves the row exactly as it was.
        if (bean != null) {
            helper.setText(R.id.tv_order_number, bean.orderNo)
            helper.setText(R.id.tv_order_status, bean.statusName)
            //加载商品图片
            val imageLoader = ImageLoader.with(mContext)
            // The image address is the upload base URL with the item's imageUrl appended directly,
            // so imageUrl has to be a path relative to that base.
            imageLoader.load(RetrofitClient.uploadUrl + bean.imageUrl)
            imageLoader.into(helper.getView<ImageView>(R.id.iv_product_image))
            helper.setText(R.id.tv_goods_size, "${bean.varietyNum}件商品")
            helper.setText(R.id.tv_merchant_name, bean.merchantName)
            helper.setText(R.id.tv_order_time, "订单时间:${TimeUtils.millis2String(bean.createTime)}")
            // A null money shows just the ¥ sign.
            helper.setText(R.id.tv_order_amount, "¥${bean.money ?: ""}")
            //状态为 2 或 3 时显示红色
            if (bean.status == 2 || bean.status == 3) {
                // Statuses 2 and 3 turn red, so status 3 gets ff5757; every other status is reset
                // to 333333, which keeps a reused row from staying red.
                helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.frame_tint_ff5757))
            } else {
                helper.setTextColor(R.id.tv_order_status, ContextCompat.getColor(mContext, R.color.frame_tint_333333))
            }
        }
    }
}
