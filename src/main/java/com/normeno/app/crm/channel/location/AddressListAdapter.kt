/*
 * Shows each PoiInfo as a list row with its name and address, and shows the check image only on
 * the row whose adapter position equals selectedPosition. Setting a new position redraws every
 * row, so the old mark is hidden and the new one is shown.
 */
package com.normeno.app.crm.channel.location

import com.baidu.mapapi.search.core.PoiInfo
import com.fold.recyclyerview.BaseQuickAdapter
import com.fold.recyclyerview.BaseViewHolder
import com.normeno.app.crm.channel.R

class AddressListAdapter : BaseQuickAdapter<PoiInfo, BaseViewHolder>(R.layout.activity_location_item) {

    // Row whose check mark is shown
    private var selectedPosition: Int = 0

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: PoiInfo?) {
        helper.setText(R.id.text_address, item?.name)
        helper.setText(R.id.text_address_detail, item?.address)
        // Registers image_merchant as a clickable child of the row, separate from the whole-row
        // click.
        helper.addOnClickListener(R.id.image_merchant)
        if (selectedPosition == helper.adapterPosition) {
            helper.setVisible(R.id.image_choice, true)

        } else {
            helper.setVisible(R.id.image_choice, false)
        }
    }
}
