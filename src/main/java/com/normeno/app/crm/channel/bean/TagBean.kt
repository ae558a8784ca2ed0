/*
 * Holds one tag option whose name and code map to the JSON keys typeName and typeCode, plus
 * checked and mutual flags exposed through OptionCheck.
 */
package com.normeno.app.crm.channel.bean

import com.google.gson.annotations.SerializedName
import com.lannetia.common.widget.flowtag.OptionCheck
import java.io.Serializable

class TagBean(@SerializedName(value = "typeName") var value: String?,
              @SerializedName(value = "typeCode") var id: Int?,
              private var checked: Boolean,
              private var isMutual: Boolean = false) : OptionCheck, Serializable {

    /**
     * The no-argument form starts with no name, id 0, unchecked and not mutual.
     */
    constructor() : this(null, 0, false)

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    override fun isMutual(): Boolean = isMutual

    /**
     * Unlike the checked pair, this setter overrides nothing.
     */
    fun setMutual(isMutual: Boolean) {
        this.isMutual = isMutual
    }
}
