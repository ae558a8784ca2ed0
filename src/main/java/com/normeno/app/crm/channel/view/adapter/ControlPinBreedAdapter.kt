/*
 * Binds ItemGoodsBean rows with image, spec, stock, price, retail price and gross margin into
 * activity_control_pin_breed_item, the layout that ControlPinGoodsAdapter also uses.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemGoodsBean
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.util.ChannelViewUtils
import app.util.ImageLoader

/**
 * 品控品种
 *
 */

class ControlPinBreedAdapter : BaseQuickAdapter<ItemGoodsBean, BaseViewHolder>(
    R.layout.activity_control_pin_breed_item
) {
    override fun convert(helper: BaseViewHolder, item: ItemGoodsBean?) {
        if (item == null) return
        // The add button is shown on every row, and its taps are registered as a child click.
        helper.setGone(R.id.btnAdd, true)
        helper.addOnClickListener(R.id.btnAdd)
        helper.setText(R.id.tvShowName, item.showName)
        val imageLoader = ImageLoader.with(mContext)
        imageLoader.load(RetrofitClient.uploadUrl + item.imageUrl)
        imageLoader.into(helper.getView<ImageView>(R.id.imageSku))
        helper.setText(R.id.tvSpec, item.spec)
        // Stock and fob are shown raw, unlike ChooseGoodsAdapter, which adds labels and defaults a
        // null fob to 0.00.
        helper.setText(R.id.tvStore, "${item.availableQty}")
        helper.setText(R.id.tvFob, item.fob)
        // A missing retail price shows as 0.00 and a missing margin as --.
        helper.setText(R.id.tvFinalPresent, "零售价 ${item.suggestPrice ?: "0.00"}")
        helper.setText(R.id.tvGrossMargin, "(毛利率${item.grossMargin ?: "--"})")
        //商品标签
        ChannelViewUtils.applyTag(mContext, helper.getView<TextView>(R.id.tvName), item.availableQty, item.productFlag)

    }
}
