/*
 * Holds four mutable integers that all start at zero, and implements Parcelable with an empty
 * round trip, so an instance rebuilt through CREATOR has all four fields at zero whatever was set
 * before writing.
 */
package com.normeno.app.crm.channel.bean

import android.os.Parcel
import android.os.Parcelable

class DialogDescTextAttribute() : Parcelable {

    var changeTxtColos: Int = 0
    var changeTxtStart: Int = 0
    var changeTxtEnd: Int = 0
    var size: Int = 0

    // Nothing is read back; the fields keep their defaults.
    constructor(p: Parcel) : this()

    override fun describeContents(): Int {
        return 0
    }

    // Nothing is written, matching the parcel constructor.
    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DialogDescTextAttribute> = object : Parcelable.Creator<DialogDescTextAttribute> {
            override fun createFromParcel(source: Parcel): DialogDescTextAttribute {
                return DialogDescTextAttribute(source)
            }

            override fun newArray(size: Int): Array<DialogDescTextAttribute?> {
                return arrayOfNulls(size)
            }
        }
    }

}
