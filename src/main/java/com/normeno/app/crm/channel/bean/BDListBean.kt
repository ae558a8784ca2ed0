package com.normeno.app.crm.channel.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.Serializable

/** Sales reps (BD) to pick from; a rep with children is a team leader. */
class BDListBean : Serializable {

    @Parcelize
    class Row(
        var id: String? = null,
        var name: String? = null,
        var userName: String? = null,
        var phoneNumber: String? = null,
        var children: MutableList<Row?>? = null,
        var isChecked: Boolean? = false
    ) : Serializable, Parcelable
}
