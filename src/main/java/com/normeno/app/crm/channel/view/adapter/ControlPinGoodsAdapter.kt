/*
 * Binds ItemControlGoodsBean rows into activity_control_pin_breed_item: image, stock-based tag,
 * name, spec, stock, prices and margin, then the promotion tags. Promotions are bound last, and an
 * empty list ends the bind early by hiding the promotion area.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemControlGoodsBean
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.util.ChannelViewUtils
import com.normeno.app.crm.channel.util.PromoViews
import app.util.ImageLoader

/**
 * 品控商品
 *
 */
class ControlPinGoodsAdapter : BaseQuickAdapter<ItemControlGoodsBean, BaseViewHolder>(
    R.layout.activity_control_pin_breed_item
) {
    override fun convert(helper: BaseViewHolder, sku: ItemControlGoodsBean?) {
        if (sku == null) return

        val imageLoader = ImageLoader.with(mContext)
        imageLoader.load(RetrofitClient.uploadUrl + sku.imageUrl)
        imageLoader.into(helper.getView<ImageView>(R.id.imageSku))
        //商品标签
        var label: String? =sku.label
        // The tag is chosen from stock and label, where ChooseGoodsAdapter passes availableQty and
        // productFlag.
        ChannelViewUtils.applyTag(mContext,helper.getView<TextView>(R.id.tvName),sku.stock,label)
        helper.setText(R.id.tvShowName, sku.productName)
        helper.setText(R.id.tvSpec, sku.spec)
        helper.setText(R.id.tvStore, "库存: ${sku.stock}")
        // Both a null and an empty fob display as 0.00.
        helper.setText(R.id.tvFob, if (sku.fob.isNullOrEmpty()) "0.00" else "${sku.fob}")
        helper.setText(R.id.tvFinalPresent, "零售价 ${sku.retailPrice ?: "0.00"}")
        helper.setText(R.id.tvGrossMargin, "毛利率${sku.grossMargins ?: "--"}")

        var promotionList= sku.promoList
        val flexLayout = helper.getView<FlexboxLayout>(R.id.layout_promotion_view)
        // Returning here leaves the old promo views in the now hidden container and also skips
        // registering the tvOptionNum click for this row.
        if (promotionList.isNullOrEmpty()){
            helper.setGone(R.id.layoutPromotion, false)
            return
        }
        helper.setGone(R.id.layoutPromotion, true)
        // Old tags are cleared so a recycled row does not keep the previous item's promotions.
        if (flexLayout.childCount > 0) {
            flexLayout.removeAllViews()
        }
        promotionList?.forEach {
            // uiStyle 2 and 1 pick different PromoViews builders; other values add nothing.
            when (it.uiStyle) {
                2 -> {
                    it.apply {
                        flexLayout.addView(PromoViews.createPromoView(it, mContext))
                    }
                }
                1 -> {
                    it.apply {
                        flexLayout.addView(PromoViews.createStyledPromoView(this, mContext))
                    }
                }
            }
        }
        //品控数量标识，真品,优选
        helper.addOnClickListener(R.id.tvOptionNum)
    }
}
