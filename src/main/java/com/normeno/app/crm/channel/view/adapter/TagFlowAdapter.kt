/*
 * Binds each tag in a flow layout to a TextView that shows the tag value, with the view's selected
 * state mirroring the bean's isChecked flag.
 */
package com.normeno.app.crm.channel.view.adapter

import android.widget.TextView
import com.lannetia.common.widget.flowtag.adaper.BaseFlowAdapter
import com.lannetia.common.widget.flowtag.adaper.BaseTagHolder
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.DataTagBean

/**
 * 标签布局Adapter
 */
class TagFlowAdapter(list: List<DataTagBean>) : BaseFlowAdapter<DataTagBean, BaseTagHolder>(R.layout.item_search_tag, list) {
    override fun convert(holder: BaseTagHolder?, bean: DataTagBean?) {
        holder?.setText(R.id.textTag, bean?.value)
        (holder?.getView(R.id.textTag) as TextView?)?.apply {
            // This is set on every bind so a reused view drops the previous tag's selection.
            isSelected = bean?.isChecked!!
        }

    }
}
