/*
 * Binds an order's line items: product image, name, unit price, spec, subtotal and quantity. A
 * bottom view is shown only on the final row. Nullable fields become empty strings inside their
 * labels instead of skipping the bind.
 */
package com.normeno.app.crm.channel.view.adapter

import android.view.View
import android.widget.ImageView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemOrderDetailBean
import com.normeno.app.crm.channel.http.RetrofitClient
import app.util.ImageLoader

class OrderDetailListAdapter : BaseQuickAdapter<ItemOrderDetailBean, BaseViewHolder>(R.layout.item_order_detail_list) {
    override fun convert(helper: BaseViewHolder, bean: ItemOrderDetailBean?) {
        val imageLoader = ImageLoader.with(mContext)
        imageLoader.load("${RetrofitClient.uploadUrl}${bean?.imageUrl}")
        imageLoader.into(helper.getView<ImageView>(R.id.iv_goods_avatar))

        helper.setText(R.id.tv_show_name, bean?.productName)
                .setText(R.id.tv_goods_price, "单价:￥${bean?.productPrice?:""}")
                .setText(R.id.tv_spec, bean?.spec)
                .setText(R.id.tv_total, bean?.subTotal?:"")
                .setText(R.id.tv_goods_num, "X${bean?.productAmount?.toString()?:""}")
        // The holder's position is compared with itemCount - 1. With 5 items, only position 4
        // shows the view, and every other row hides it explicitly so recycled rows do not keep it.
        if (helper.adapterPosition == itemCount - 1) {
            helper.getView<View>(androidx.legacy.v4.R.id.bottom).visibility=View.VISIBLE
        } else helper.getView<View>(androidx.legacy.v4.R.id.bottom).visibility = View.GONE
    }
}
