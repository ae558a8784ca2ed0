/*
 * Shows store names in a list and marks one store as selected by comparing shop codes.
 * setSelectedCode stores a code and asks the list to redraw. getView then compares each row's
 * shopCode with that code to choose the check image's visibility and the text color.
 */
package com.normeno.app.crm.channel.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.normeno.app.crm.channel.R
import com.normeno.app.crm.channel.bean.ItemStore

/**
 * 店名适配器
 */
class StoreSelectAdapter(private val mContext: Context, private val list: List<ItemStore>) : BaseAdapter() {
    private var selectedShopCode = ""

    /**
     * Accepts null and stores it as an empty string, so later comparisons never handle null.
     */
    fun setSelectedCode(code: String?) {
        selectedShopCode = code ?: ""
        // Redrawing makes getView run again, so the check mark and highlight move to the newly
        // chosen row.
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_store_view, parent, false)
        val name = itemView.findViewById<TextView>(R.id.shop_name)!!
        val img = itemView.findViewById<ImageView>(R.id.selected)!!
        // Rows are matched by shopCode equality, so if two stores share a code, both are marked.
        if (selectedShopCode == list[position].shopCode) {
            img.visibility = View.VISIBLE
            name.setTextColor(ContextCompat.getColor(mContext, R.color.activity_headertool_bg))
        } else {
            // INVISIBLE keeps the image's layout space, so an unselected row keeps the same width
            // as the selected one.
            img.visibility = View.INVISIBLE
            name.setTextColor(ContextCompat.getColor(mContext, R.color.color_383838))
        }
        name.text = list[position].shopName
        return itemView
    }

}
