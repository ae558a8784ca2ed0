/*
 * Carries voucher and promotion data across Android parcels: a nullable id, two lists of vouchers
 * and a list of PromoBean entries. The outer bean and its nested voucher bean each write their
 * fields in one fixed order, and each parcel constructor reads them back in that same order. A
 * change to one side must be mirrored on the other.
 */
package com.normeno.app.crm.channel.bean

import android.os.Parcel
import android.os.Parcelable

data class DiscountsDataBean(
        val csuId: Int?, val availableReceiveVoucherList: List<DiscountsDataBean.DiscountsVoucherBean>?,
        val receivedVoucherList: List<DiscountsDataBean.DiscountsVoucherBean>?,
        val actTags: List<PromoBean>? /** 营销活动*/
) : Parcelable {

    /**
     * Reads in the order writeToParcel writes, and createTypedArrayList gives null for a list that
     * was written as null, so nullable lists survive the trip.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.createTypedArrayList(DiscountsVoucherBean),
            parcel.createTypedArrayList(DiscountsVoucherBean),
            parcel.createTypedArrayList(PromoBean)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue tags the value with its type, so a null csuId comes back as null instead of
        // needing a placeholder number.
        parcel.writeValue(csuId)
        parcel.writeTypedList(availableReceiveVoucherList)
        parcel.writeTypedList(receivedVoucherList)
        parcel.writeTypedList(actTags)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class DiscountsVoucherBean(
            var discount: Int?,
            var expireDate: String?,
            var maxMoneyInVoucher: Int?,
            var minMoneyToEnableDesc: String?,
            var moneyInVoucher: Int?,
            var state: Int?,
            var validDate: String?,
            var voucherInstructions: String?,
            var voucherState: Int?,
            var voucherTitle: String?,
            var voucherTypeDesc: String?
    ) : Parcelable {

        /**
         * Reads must follow writeToParcel below exactly, starting with discount, expireDate and
         * then maxMoneyInVoucher. Swapping two Int reads would silently swap their values, and an
         * Int/String mismatch would misread the rest of the parcel.
         */
        constructor(parcel: Parcel) : this(
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as? Int,
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeValue(discount)
            parcel.writeString(expireDate)
            parcel.writeValue(maxMoneyInVoucher)
            parcel.writeString(minMoneyToEnableDesc)
            parcel.writeValue(moneyInVoucher)
            parcel.writeValue(state)
            parcel.writeString(validDate)
            parcel.writeString(voucherInstructions)
            parcel.writeValue(voucherState)
            parcel.writeString(voucherTitle)
            parcel.writeString(voucherTypeDesc)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * A companion named CREATOR becomes the static CREATOR field, and it lets the outer class
         * pass DiscountsVoucherBean itself to createTypedArrayList.
         */
        companion object CREATOR : Parcelable.Creator<DiscountsVoucherBean> {
            override fun createFromParcel(parcel: Parcel): DiscountsVoucherBean {
                return DiscountsVoucherBean(parcel)
            }

            override fun newArray(size: Int): Array<DiscountsVoucherBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DiscountsDataBean> {
        override fun createFromParcel(parcel: Parcel): DiscountsDataBean {
            return DiscountsDataBean(parcel)
        }

        override fun newArray(size: Int): Array<DiscountsDataBean?> {
            return arrayOfNulls(size)
        }
    }
}
