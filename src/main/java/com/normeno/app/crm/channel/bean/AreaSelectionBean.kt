/*
 * Keeps the whole area tree in one list of nested Row nodes, each row holding the next level in
 * children.
 */
package com.normeno.app.crm.channel.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/** The area tree: provinces, their cities, their districts. */
class AreaSelectionBean : Serializable {
    var rows: MutableList<Row>? = null

    /**
     * Parcelize writes the Parcelable side, and isChecked starts false.
     */
    @Parcelize
    class Row(
        var children: MutableList<Row>? = null,
        var id: String? = null,
        var parentId: String? = null,
        var label: String? = null,
        var isChecked: Boolean? = false
    ) : Serializable, Parcelable
}
