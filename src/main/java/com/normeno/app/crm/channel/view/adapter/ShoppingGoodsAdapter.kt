/*
 * Binds a shopping cart product row with its image, name, bracketed spec, unit price, quantity
 * badge and a subtotal in mixed text sizes. It also adds a strip of promotion views, rebuilt from
 * the bean's promo list into a FlexboxLayout on every bind. The promotion area is registered for
 * clicks only when that list has entries.
 */
package com.normeno.app.crm.channel.view.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.ImageView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemShoppingGoodBean
import com.normeno.app.crm.channel.bean.PromoBean
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.util.PromoViews
import app.util.ImageLoader

class ShoppingGoodsAdapter(name: String) : BaseQuickAdapter<ItemShoppingGoodBean.RowBean, BaseViewHolder>(R.layout.item_goods_shopping_car) {
    override fun convert(helper: BaseViewHolder, bean: ItemShoppingGoodBean.RowBean?) {
        bean ?: return
        val imageLoader = ImageLoader.with(mContext)
        imageLoader.load(RetrofitClient.uploadUrl + bean!!.imageUrl)
        imageLoader.into(helper.getView(R.id.iv_medicine) as ImageView)
        helper.setText(R.id.tvName, bean!!.productName)
        helper.setText(R.id.tvSpecification, if (bean!!.spec == null) "" else "(${bean!!.spec})")
        helper.setText(R.id.tv_product_price, "¥" + bean!!.productPrice)

        // A null or zero quantity hides the badge; for example, productNum 3 shows X3.
        if (bean!!.productNum != null && bean!!.productNum != 0) {  // 已勾选的商品 显示数量
            helper.setVisible(R.id.tvJioNum, true)
            helper.setText(R.id.tvJioNum, "X${bean!!.productNum}")
        } else {   //未勾选的商品  不显示数量
            helper.setVisible(R.id.tvJioNum, false)
        }
        val total_amount = bean!!.totalAmount
        val sb_total_amount = SpannableString("小计：¥${total_amount ?: "0.00"}")
        // Text sizes are split at the currency sign and the first dot, so the amount is expected
        // to contain a dot. For a total of 12.50 the nine-character text gets 15sp on indices 0–3
        // up to and including the sign, 20sp on 12 at indices 4–5, and 15sp on .50 at indices 6–8.
        // A null total is shown as 0.00.
        sb_total_amount.setSpan(AbsoluteSizeSpan(15, true), 0, sb_total_amount.indexOf("¥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb_total_amount.setSpan(AbsoluteSizeSpan(20, true), sb_total_amount.indexOf("¥") + 1, sb_total_amount.indexOf("."), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        sb_total_amount.setSpan(AbsoluteSizeSpan(15, true), sb_total_amount.indexOf("."), sb_total_amount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.tv_price, sb_total_amount)

        val promoBeanList: List<PromoBean>? = bean!!.promoList
        val flexboxLayout = helper.getView(R.id.flex_layout_shopping) as FlexboxLayout
        if (promoBeanList == null || promoBeanList.isEmpty()) {
            helper.setGone(R.id.rlSpecial, false)
        } else {
            helper.setGone(R.id.rlSpecial, true)
            // Holders are recycled, so old promotion views are removed before the current ones are
            // added; without this, each rebind would append duplicates.
            if (flexboxLayout.childCount > 0) {
                flexboxLayout.removeAllViews()
            }
            promoBeanList?.forEach {
                // uiStyle 2 goes to createPromoView and 1 goes to createStyledPromoView; any other
                // or null style adds no view.
                if (it?.uiStyle != null && it?.uiStyle == 2) {
                    flexboxLayout.addView(PromoViews
                            .createPromoView(it, mContext))
                } else if (it?.uiStyle != null && it?.uiStyle == 1) {
                    flexboxLayout.addView(PromoViews
                            .createStyledPromoView(it, mContext))
                }
            }
            // The promotion area is registered for child clicks only in this branch.
            helper.addOnClickListener(R.id.ll_promotion)
        }
    }
}
