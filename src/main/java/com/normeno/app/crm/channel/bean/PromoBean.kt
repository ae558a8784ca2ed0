/*
 * Carries one promotion's copy, type, ids and label styling, and implements Parcelable so it can
 * travel in a Parcel. writeToParcel and the Parcel constructor handle the nine fields in the same
 * fixed order. The two Int? fields go through writeValue/readValue, so a null survives the trip.
 */
package com.normeno.app.crm.channel.bean

import android.os.Parcel
import android.os.Parcelable

data class PromoBean(
        val planDescription:String?,//文案
        val promoType:Int? ,//1:套餐促销；2：赠品促销
        val promoId:String?,//促销活动id（套餐组id）
        val skuId:String?,//促销商品id
        val promoTypeStr:String?,//促销类别
        val uiStyle:Int?,//1:只有文字提示，2：背景+边框+文字提示
        val bgColor:String?,//促销标签背景颜色
        val borderColor:String?,//边框颜色
        val textColor:String?//字体颜色
):Parcelable{
    /**
     * Reads must mirror the order in writeToParcel exactly, because moving one read shifts every
     * later field. The as? Int casts turn a written null back into null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(planDescription)
        parcel.writeValue(promoType)
        parcel.writeString(promoId)
        parcel.writeString(skuId)
        parcel.writeString(promoTypeStr)
        parcel.writeValue(uiStyle)
        parcel.writeString(bgColor)
        parcel.writeString(borderColor)
        parcel.writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel uses this CREATOR to rebuild instances through the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<PromoBean> {
        override fun createFromParcel(parcel: Parcel): PromoBean {
            return PromoBean(parcel)
        }

        override fun newArray(size: Int): Array<PromoBean?> {
            return arrayOfNulls(size)
        }
    }
}
