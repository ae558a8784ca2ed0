package com.normeno.app.crm.channel.bean

/**
 * 客户详情信息
 */
data class MerchantDetailBean(
    /**
     * 客户id
     */
    val merchantId: String?,
    /**
     * 终端客户名称
     */
    val merchantName: String?,
    /**
     * 终端客户详细地址
     */
    val merchantAddress: String?,
    /**
     * 终端客户地址经度
     */
    val lon: Double = 0.0,
    /**
     * 终端客户地址纬度
     */
    val lat: Double = 0.0,
    /**
     * 是否下单
     */
    val isOrderSign: Int?,
    /**
     * 认领状态
     */
    val status: Int?,
    /**
     * 业务类型
     */
    val businessType: Int?,
    /**
     * 业务类型描述
     */
    val businessTypeName: String?,
    /**
     * 证照状态
     */
    val licenseStatus: Int?,
    /**
     * 证照状态描述
     */
    val licenseStatusStr: String?,
    /**
     * 终端待保护状态
     */
    val merchantStatus: Int?,
    /**
     * 去年趋势
     */
    val lastYearTrendList: List<ItemPurchaseAmountBean>?,
    /**
     * 今年趋势
     */
    val thisYearTrendList: List<ItemPurchaseAmountBean>?,
    /**
     * 认领类型
     */
    val claimTypeName: String?,
    /**
     * 认领类型
     */
    val claimTypeCode: Int?,
    /**
     * 认领时间
     */
    val claimTime: String?,
    /**
     * 是否申请重新分配
     */
    val hasReallocation: Int?,
    /**
     * 所属业务经营代表
     */
    val saleName: String?
) {
    /**
     * 商品采购额
     */
    data class ItemPurchaseAmountBean(
        val month: String?,
        val purchaseVolume: Float?,
        val purchaseVolumeStr: String?,
        val varietyNumber: String?
    )
}
