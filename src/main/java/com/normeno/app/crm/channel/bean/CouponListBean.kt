/*
 * Holds a coupon list response: a mutable list of coupon items plus per-type counts. Every field
 * is nullable or has a default, so an empty bean can be built and filled later, and readers must
 * null-check the list, the counts and each item field.
 */
package com.normeno.app.crm.channel.bean

/**
 * 优惠券数据
 */
data class CouponListBean(
    var list: MutableList<ItemListBean>? = null,
    var typeCount: TypeCount? = null
) {

    /**
     * Amount fields mix types: minMoneyToEnable is a String, while moneyInVoucher and
     * maxMoneyInVoucher are Int.
     */
    data class ItemListBean(
        var voucherInstructions: String? = null,

        /**
         * 优惠卷最小使用金额
         */
        var minMoneyToEnable: String? = null,

        /**
         * 多次使用描述
         */
        var minMoneyToEnableDesc: String? = null,

        /**
         * 生效时间
         */
        var validDate: String? = null,
        var expireDate: String? = null,

        /**
         * 优惠卷类型描述
         */
        var voucherTypeDesc: String? = null,

        /**
         * 优惠券名称
         */
        var templateName: String? = null,

        /**
         * 店铺名称
         */
        var shopName: String? = null,

        /**
         * 优惠卷价格
         */
        var moneyInVoucher: Int? = null,
        /**
         * 如果不为空，该优惠券为满减优惠券的约数
         */
        var maxMoneyInVoucher: Int? = null
    )

    /**
     * Counts are strings that default to "0", so callers must parse them before doing arithmetic.
     */
    data class TypeCount(
        var typeThree: String = "0",
        var typeTwo: String = "0",
        var typeFour: String = "0"
    )
}
