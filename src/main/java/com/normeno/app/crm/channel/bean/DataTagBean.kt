/*
 * Selectable tag whose JSON typeName and typeCode fill value and id. The OptionCheck overrides
 * turn its nullable flags into plain booleans.
 */
package com.normeno.app.crm.channel.bean

import com.google.gson.annotations.SerializedName
import com.lannetia.common.widget.flowtag.OptionCheck
import java.io.Serializable

data class DataTagBean(
    @SerializedName("typeName")
    val value: String? = "",
    @SerializedName("typeCode")
    val id: Int? = -1,
    var isChecked: Boolean? = false,
    var isMutual: Boolean? = false
) : OptionCheck, Serializable {
    override fun isChecked(): Boolean {
        // A null flag reads as false, as it does in isMutual.
        return isChecked ?: false
    }

    override fun isMutual(): Boolean {
        return isMutual ?: false
    }

    override fun setChecked(isChecked: Boolean) {
        this.isChecked = isChecked
    }
}
