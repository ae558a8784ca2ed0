/*
 * Binds a product row in a team search list with its image, name, spec, stock, fob price,
 * suggested retail price, gross margin and keyword tag. The image URL is the upload base URL
 * joined with the bean's relative path. The list passed in becomes the adapter's initial data, and
 * a null bean leaves the row unbound.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.ImageView
import android.widget.TextView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.TeamAccountsBean
import com.normeno.app.crm.channel.http.RetrofitClient
import com.normeno.app.crm.channel.util.ChannelViewUtils
import app.util.ImageLoader

class TeamAccountsDetailAdapter(mList: MutableList<TeamAccountsBean.Row>) :
        BaseQuickAdapter<TeamAccountsBean.Row, BaseViewHolder>(R.layout.item_team_serach_list, mList) {
    override fun convert(helper: BaseViewHolder, bean: TeamAccountsBean.Row?) {
        if (bean == null) return
        val imageLoader = ImageLoader.with(mContext)
        imageLoader.load(RetrofitClient.uploadUrl + bean!!.imageUrl)
        imageLoader.into(helper.getView(R.id.iv_goods) as ImageView)
        helper.setText(R.id.tvName, bean.showName)
        helper.setText(R.id.tvSpecification, bean.spec)
        helper.setText(R.id.tv_stock, "库存 " + bean.availableQty)
        helper.setText(R.id.tv_unit_price, "¥" + bean.fob)
        helper.setText(R.id.tv_suggest_price, "零售价 ¥" + bean.suggestPrice)
        // A null margin shows as --, while the suggested price above is concatenated as it is.
        helper.setText(R.id.tv_gross_margin, "(毛利率" + (bean.grossMargin ?: "--") + ")")

        val view = helper.getView(R.id.tv_keyword_tag) as TextView
        // Stock and product flag are both handed to the shared tag helper, the same call the goods
        // search adapter makes.
        ChannelViewUtils
            .applyTag(mContext, view, bean.availableQty, bean.productFlag) // 设置关键字标签
    }
}
