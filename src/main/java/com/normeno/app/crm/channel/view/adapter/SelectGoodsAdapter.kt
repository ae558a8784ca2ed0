/*
 * Binds one product search result row with its image, name, spec, stock, fob price, suggested
 * retail price, gross margin and keyword tag, and makes the row root clickable through the
 * adapter's child-click listener. The image URL is the upload base URL joined with the bean's
 * relative image path.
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

class SelectGoodsAdapter : BaseQuickAdapter<ItemGoodsBean, BaseViewHolder>(R.layout.item_select_goods_search) {
    override fun convert(helper: BaseViewHolder, bean: ItemGoodsBean?) {

        bean ?: return

        helper.addOnClickListener(R.id.ll_root)

        val imageLoader = ImageLoader.with(mContext)
        imageLoader.load(RetrofitClient.uploadUrl + bean!!.imageUrl)
        imageLoader.into(helper.getView(R.id.iv_medicine) as ImageView)
        helper.setText(R.id.tvName, bean!!.showName)
        helper.setText(R.id.tvSpecification, bean!!.spec)
        helper.setText(R.id.tv_stock, "库存" + bean!!.availableQty)
        helper.setText(R.id.tv_price, bean!!.fob)
        // A null suggested price falls back to 0.00, and on the next line a null margin falls back
        // to --.
        helper.setText(R.id.tvSugPrice, "零售价 ¥" + (bean!!.suggestPrice
                ?: "0.00"))
        helper.setText(R.id.tvSoldPrice, "(毛利率" + (bean!!.grossMargin ?: "--") + ")")
        var view= helper.getView(R.id.tv_keyword_tag) as TextView
        ChannelViewUtils
            .applyTag(mContext, view, bean!!.availableQty,bean!!.productFlag) // 设置关键字标签
    }
}
