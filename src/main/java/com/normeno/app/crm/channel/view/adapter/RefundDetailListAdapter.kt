/*
 * Binds each refund RowsBean to one item_detail_list row. It loads the product image from the
 * upload base URL plus the bean's path, then fills the name, the labelled unit price, the spec and
 * the "X"-prefixed quantity. The total is written with toString, without a currency sign.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.ImageView
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.RefundDetailBean
import com.normeno.app.crm.channel.http.RetrofitClient
import app.util.ImageLoader

/**
 * Description:退货明细
 */
class RefundDetailListAdapter :
    BaseQuickAdapter<RefundDetailBean.RowsBean, BaseViewHolder>(R.layout.item_detail_list) {


    /**
     * A null bean leaves the recycled row untouched.
     */
    override fun convert(helper: BaseViewHolder, bean: RefundDetailBean.RowsBean?) {
        if (bean == null) {
            return
        }
        val view = helper.getView<ImageView>(R.id.iv_product)
        ImageLoader.with(mContext).apply {
            load(RetrofitClient.uploadUrl + bean.imageUrl)
            into(view)
        }
        //商品名称
        helper.setText(R.id.tv_product_name, bean.productName)
        //单价
        helper.setText(R.id.tv_product_Price, "单价:￥${bean.productPrice}")
        //规格型号
        helper.setText(R.id.tv_sub_title, bean.spec)
        //商品数量
        helper.setText(R.id.tv_product_Amount, "X${bean.productAmount}")
        //总计
        helper.setText(R.id.tv_product_DetailTotal, bean.detailTotal.toString())
    }
}
