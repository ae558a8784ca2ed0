/*
 * Carries one contact person's details, plus the merchant they belong to, between Android
 * components as a Parcelable. The secondary constructor rebuilds an object from a parcel in the
 * same field order that writeToParcel writes. The CREATOR companion gives that constructor to the
 * framework.
 */
package com.normeno.app.crm.channel.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Silences lint's ParcelCreator check; the creator is supplied by the companion object named
 * CREATOR below.
 */
@SuppressLint("ParcelCreator")
class ItemContactPersonBean() : Parcelable {
    var contactBirth: String? = null
    var contactDuty: String? = null
    var contactId: Int = 0
    var contactJob: String? = null
    var contactJobName: String? = null
    var contactMobile: String? = null
    var contactName: String? = null
    var contactSex: Int = 0
    var contactTag: String? = null
    var merchantId: Int = 0
    var merchantName: String? = null
    /**
     * Defaults to true for objects built with the no-argument constructor; the parcel constructor
     * overwrites it.
     */
    var hasDetails: Boolean = true

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every later value into the wrong field.
     */
    constructor(parcel: Parcel) : this() {
        contactBirth = parcel.readString()
        contactDuty = parcel.readString()
        contactId = parcel.readInt()
        contactJob = parcel.readString()
        contactJobName = parcel.readString()
        contactMobile = parcel.readString()
        contactName = parcel.readString()
        contactSex = parcel.readInt()
        contactTag = parcel.readString()
        merchantId = parcel.readInt()
        merchantName = parcel.readString()
        // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
        hasDetails = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(contactBirth)
        parcel.writeString(contactDuty)
        parcel.writeInt(contactId)
        parcel.writeString(contactJob)
        parcel.writeString(contactJobName)
        parcel.writeString(contactMobile)
        parcel.writeString(contactName)
        parcel.writeInt(contactSex)
        parcel.writeString(contactTag)
        parcel.writeInt(merchantId)
        parcel.writeString(merchantName)
        parcel.writeByte(if (hasDetails) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemContactPersonBean> {
        override fun createFromParcel(parcel: Parcel): ItemContactPersonBean {
            return ItemContactPersonBean(parcel)
        }

        override fun newArray(size: Int): Array<ItemContactPersonBean?> {
            return arrayOfNulls(size)
        }
    }
}
