/*
 * Puts each promise entry's title into the tv_name text of a flow-layout tag. A null holder or a
 * missing view skips the bind, and a null item sets null text, which a TextView shows as empty.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.TextView
import com.lannetia.common.widget.flowtag.adaper.BaseFlowAdapter
import com.lannetia.common.widget.flowtag.adaper.BaseTagHolder
import com.normeno.app.crm.R
import com.normeno.app.crm.channel.bean.GoodsDetailBean

class GoodsDetailPromiseAdapter(list: MutableList<GoodsDetailBean.PromiseList>?) :
    BaseFlowAdapter<GoodsDetailBean.PromiseList, BaseTagHolder>(
        R.layout.author_server_item,
        list
    ) {
    override fun convert(holder: BaseTagHolder?, item: GoodsDetailBean.PromiseList?) {
        holder?.getView<TextView>(R.id.tv_name)?.text = item?.title
    }

}
