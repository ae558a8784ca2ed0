package com.normeno.app.crm.channel.bean

import java.io.Serializable

/** Sales reps (BD) to pick from; a rep with children is a team leader. */
class BDListBean : Serializable {

    class Row : Serializable {
        var id: String? = null
        var name: String? = null
        var userName: String? = null
        var phoneNumber: String? = null
        var children: MutableList<Row>? = null
        var isChecked: Boolean? = false
    }
}
