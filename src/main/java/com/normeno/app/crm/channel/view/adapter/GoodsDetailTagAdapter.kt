/*
 * Puts each tag's value into the tv_name view of a flow-layout tag, skipping the call when the
 * holder is null and passing null text when the item is null.
 */
package com.normeno.app.crm.channel.view.adapter

import com.lannetia.common.widget.flowtag.adaper.BaseFlowAdapter
import com.lannetia.common.widget.flowtag.adaper.BaseTagHolder
import com.normeno.app.crm.R
import com.normeno.app.crm.channel.bean.TagBean

class GoodsDetailTagAdapter(list: MutableList<TagBean>?) :
    BaseFlowAdapter<TagBean, BaseTagHolder>(
        R.layout.item_goodsdetail_theraputic_flow,
        list
    ) {
    override fun convert(holder: BaseTagHolder?, item: TagBean?) {
        holder?.setText(R.id.tv_name, item?.value)
    }

}
