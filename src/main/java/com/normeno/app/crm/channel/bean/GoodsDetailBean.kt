/*
 * Holds the detail record for one goods item, covering identity, naming, packaging, expiry, stock
 * and price fields, nested promise and promotion lists, and a sales summary. Top-level properties
 * have private setters, so other code can read them but not assign them. Nothing shown sets any of
 * them past their defaults.
 */
package com.normeno.app.crm.channel.bean

class GoodsDetailBean {
    var approvalNumber: String? = null
        private set
    var availableQty: String?=null
        private set
    var barcode: String?=null
        private set
    var branchCode: String?=null
        private set
    /**
     * Int fields such as this default to 0, so a missing value reads the same as a real zero.
     * String, list and object fields default to null instead.
     */
    var categoryId: Int = 0
        private set
    var code: String?=null
        private set
    var commonName: String?=null
        private set
    var companyName: String?=null
        private set
    var description: String?=null
        private set
    var dosageForm: String?=null
        private set
    var env: String?=null
        private set
    var farEffect: String?=null
        private set
    /**
     * Most price-like fields here are strings, but this one is a nullable Double, so an absent
     * value is null rather than 0.0.
     */
    var fob: Double? = null
        private set
    var grossMargin: String?=null
        private set
    var id: Int = 0
        private set
    var imageListUrl: String?=null
        private set
    var imageUrl: String?=null
        private set
    var imagesList: List<String>? = null
        private set
    var isSplit: Int = 0
        private set
    var isThirdCompany: Int = 0
        private set
    var isUsableMedicalStr: Int = 0
        private set
    var manufacturer: String?=null
        private set
    var mediumPackage: String?=null
        private set
    var mediumPackageNum: Int = 0
        private set
    var mediumPackageTitle: String?=null
        private set
    var nearEffect: String?=null
        private set
    var nearEffectiveFlag: Int = 0
        private set
    var orgId: String?=null
        private set
    var pieceLoading: String?=null
        private set
    var productFlag: String?=null
        private set
    var productUnit: String?=null
        private set
    var promiseList: List<PromiseList>? = null
        private set
    var promoList: List<PromoBean>? = null
        private set
    var salesVo: SalesVo? = null
        private set
    var shelfLife: String?=null
        private set
    var showName: String?=null
        private set
    var spec: String?=null
        private set
    var speech: String?=null
        private set
    var status: Int = 0
        private set
    var stock: Int = 0
        private set
    var suggestPrice: String?=null
        private set
    var validity: String?=null
        private set
    var zjm: String?=null
        private set

    /**
     * Unlike the outer class and SalesVo, every property here has a public setter, so callers can
     * change entries after creation.
     */
    class PromiseList {
        var branchCode: String?=null
        var content: String?=null
        var image: String?=null
        var isShow: String?=null
        var sort: String?=null
        var title: String?=null
    }

    /**
     * Sales summary in which the two Double fields start at 0.0 and the rest start at null. The
     * comparison values are plain strings that nothing here parses.
     */
    class SalesVo {
        var avgOrderPrice: Double = 0.toDouble()
        private set
        var grantMerchantCount: Int = 0
        private set
        var orderCount: String?=null
        private set
        var salesAmount: String?=null
        private set
        var salesAmountCompare: String?=null
        private set
        var salesNumber: Double = 0.toDouble()
        private set
        var salesNumberCompare: String?=null
        private set
    }


}
