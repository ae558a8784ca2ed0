/*
 * Renders one product card per ItemGoodsBean: promotion chips inflated into a FlexboxLayout, then
 * the image, spec, stock, purchase and retail prices, gross margin, a tag applied by
 * ChannelViewUtils, an optional comment block and two monthly sales counts. Missing price, margin
 * and sales values fall back to fixed strings or 0. A null bean returns before any view is
 * touched. Taps on the count view reach the adapter's child-click listener through
 * addOnClickListener.
 */
package com.normeno.app.crm.channel.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.lannetia.common.util.StringUtils
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemGoodsBean
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.util.ChannelViewUtils
import app.util.ImageLoader

class GoodsManageAdapter : BaseQuickAdapter<ItemGoodsBean, BaseViewHolder>(R.layout.item_goods_manage) {
    override fun convert(helper: BaseViewHolder, bean: ItemGoodsBean?) {
        if (bean == null) return
        val promoList = bean.promoList
        val flexBox = helper.getView<FlexboxLayout>(R.id.flex_box)
        // Recycled holders still carry the previous item's chips, so they are removed first;
        // otherwise chips would pile up across binds.
        if (flexBox.childCount>0){
            flexBox.removeAllViews()
        }
        promoList?.forEach {
            flexBox.addView(createPromoView(it?.promoTypeStr))
        }
        helper.setText(R.id.tv_show_name, bean.showName)
        val imageLoader = ImageLoader.with(mContext)
        imageLoader.load("${RetrofitClient.uploadUrl}${bean.imageUrl}")
        imageLoader.into(helper.getView<ImageView>(R.id.iv_goods_image))
        helper.setText(R.id.tv_specs, bean.spec)
                .setText(R.id.tv_stock_count, "库存 ${bean.availableQty}")
        val fob = bean.fob ?: "0.00"
        // The decimal point's index is passed with scale 0.75f. For "12.50" that index is 2; a
        // value with no point gives -1.
        helper.setText(R.id.tv_purchase_price, StringUtils.handleString(fob, fob.indexOf("."), 0.75f))
                .setText(R.id.tv_sale_price, "零售价 ¥${bean.suggestPrice ?: "0.00"}")
                .setText(R.id.tv_gross_margin, "（毛利率 ${bean.grossMargin ?: "--"}）")
                .setGone(R.id.tv_out_sale, bean.status == 2)
                .addOnClickListener(R.id.tv_counts)

        val tvReduce = helper.getView<TextView>(R.id.tv_reduce)
        //标签活动
        ChannelViewUtils.applyTag(mContext, tvReduce, bean.availableQty, bean.productFlag)
        val speech = bean.speech
        // Both a null and an empty speech hide the comment block. Any other value shows the block
        // and fills its text.
        if (speech.isNullOrEmpty()) {
            helper.setGone(R.id.v_drug_comment, false)
        } else {
            helper.setGone(R.id.v_drug_comment, true)
                    .setText(R.id.tv_drug_comment, speech)
        }
        helper.setText(R.id.tv_sale_count_one, "上月销量 ${bean.salesDto?.saleCountFormer ?: 0}")
                .setText(R.id.tv_sale_count_two, "本月销量 ${(bean.salesDto?.saleCount ?: 0)}")
    }

    /**
     * Inflates one chip with no parent and sets its label. A null label leaves the TextView empty,
     * and the caller supplies the Flexbox layout params through addView.
     */
    private fun createPromoView(s: String?): View {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_promo_item, null, false)
        val tvPromo: TextView = inflate.findViewById(R.id.tv_promo_name)!!
        tvPromo.text=s
        return inflate
    }
}
