package com.normeno.app.crm.channel.bean

/**
 *
 * 搜索 商品结果的bean
 *
 */
data class ItemGoodsBean(
    val count: Int=0,
    val availableQty: Int,
    val barcode: String,
    val branchCode: String,
    var cartSkuCount: Int,
    val code: String,
    val companyName: String,
    val complexSaleAmount: Int,
    val fob: String?,            //出厂价
    val grossMargin: String?,
    val id: Int,
    val imageUrl: String,
    val isUsableMedical: Boolean,
    val lackFlag: Int,
    val manufacturer: String,
    val orgId: String,
    var productFlag: String,
    val productFlagNumber: Int,
    val saleAmount: Int,
    val showName: String,
    val spec: String,
    val status: Int=0,
    val suggestPrice: String?,//建议零售价
    val salesDto: SalesDot? = null,
    val salesData: SalesData?,

    var isChoose: Boolean = false,

    val promoList:List<PromoBean>?,//活动
    var mediumPackageNum:Int,

    var productUnit: String,

    var isSplit: Int,

    var addNum: Int,

    var isUsableMedicalStr: Int,

    val speech: String?,//说明或规格

    val leastPurchaseNum: Int//起售数量
)
