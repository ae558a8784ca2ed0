/*
 * Feeds TagBean items to a flow-layout tag adapter that puts each bean's value into tvTagName.
 */
package com.normeno.app.crm.channel.view.adapter

import com.lannetia.common.widget.flowtag.adaper.BaseFlowAdapter
import com.lannetia.common.widget.flowtag.adaper.BaseTagHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.TagBean

class SearchTagAdapter(data: List<TagBean>) :
    BaseFlowAdapter<TagBean, BaseTagHolder>(R.layout.item_search_tag, data) {

    override fun convert(holder: BaseTagHolder?, bean: TagBean?) {
        // A null holder skips binding, and a null bean passes null as the text.
        holder?.setText(R.id.tvTagName, bean?.value)
    }
}
