/*
 * Carries a nullable count, status and status name, and implements Parcelable so instances can
 * pass through a Parcel.
 */
package com.normeno.app.crm.channel.bean

import android.os.Parcel
import android.os.Parcelable

data class SplashAd(
    val cnt: Int?,
    val status: Int?,
    val statusName: String?
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes; readValue lets null Ints come back as null.
     */
    constructor(source: Parcel) : this(
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readValue(Int::class.java.classLoader) as Int?,
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeValue(cnt)
        writeValue(status)
        writeString(statusName)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android needs to rebuild instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SplashAd> = object : Parcelable.Creator<SplashAd> {
            override fun createFromParcel(source: Parcel): SplashAd = SplashAd(source)
            override fun newArray(size: Int): Array<SplashAd?> = arrayOfNulls(size)
        }
    }
}
