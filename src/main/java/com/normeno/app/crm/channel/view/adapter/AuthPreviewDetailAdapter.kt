/*
 * Shows one product spec row for an authorization preview: logo, name, stock tag, unit, stock,
 * unit price and retail price. The check icon is switched off on every row.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.AuthApplyDetilaBean
import com.normeno.app.crm.channel.util.ChannelViewUtils
import com.normeno.app.crm.channel.http.RetrofitClient
import app.util.ImageLoader

/**
 * 描述:品规信息
 *
 */
class AuthPreviewDetailAdapter : BaseQuickAdapter<AuthApplyDetilaBean.RowsBean, BaseViewHolder>(R.layout.item_auth_preview_productinfo) {
    override fun convert(helper: BaseViewHolder, item: AuthApplyDetilaBean.RowsBean?) {
        // Null items leave the row unbound.
        item?: return
        //隐藏checkbox
        helper.setGone(R.id.iv_check,false)
        val imageLoader = ImageLoader.with(mContext)
        // The logo path is resolved against RetrofitClient.uploadUrl by plain concatenation, so
        // imageUrl is expected to be relative.
        imageLoader.load(RetrofitClient.uploadUrl + item.imageUrl)
        imageLoader.into(helper.getView<ImageView>(R.id.iv_logo))
        helper.setText(R.id.tv_title, item.showName)
        // The tag drawn on the company name view depends on both the available quantity and the
        // product flag.
        ChannelViewUtils.applyTag(mContext, helper.getView<TextView>(R.id.tv_company_name), item.availableQty, item.productFlag)
        //单位
        helper.setText(R.id.tv_package_size, item.spec)
        //库存
        helper.setText(R.id.tv_number, "库存" + item.availableQty)
        //单价
        helper.setText(R.id.tv_price, item.fob.toString())
        //指导价
        helper.setText(R.id.tv_suggestion_price, "零售价 ¥" + item.suggestPrice)
    }
}
