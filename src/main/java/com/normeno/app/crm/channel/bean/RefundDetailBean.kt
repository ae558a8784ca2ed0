package com.normeno.app.crm.channel.bean

/**
 * Refund header fields plus its line items in rows.
 */
class RefundDetailBean{

    /**
     * address : 详细地址
     * appAuditStatusName : 退货成功
     * auditProcessState : 12
     * cancelChannel : 取消退货 渠道
     * closeReason : 关闭退货 原因
     * closeTime : 1502444570000
     * contactor : 联系人
     * customerAuditTime : 1502444570000
     * evidence1 : 证明图片
     * id : 1
     * merchantId : 70214
     * merchantName : 经销商名称
     * payType : 1
     * payTypeName : 重出货
     * refundActualFee : 退货实退
     * refundAuditTime : 1502444570000
     * refundChannel : 1
     * refundChannelName : 退货渠道请求方式
     * refundCreateTime : 1502444570000
     * refundExplain : 退货说明
     * refundFee : 退货运费
     * refundMoney : 退货总金额
     * refundOrderNo : 退货单号
     * refundReason : 退货原因
     * refundTime : 退货 时间---1502444570000
     * refundVarietyNum : 退货品种-联系方式
     * totalAmont : 0
     */

    var address: String? = null
    var appAuditStatusName: String? = null
    var auditProcessState: Int? = null
    var cancelChannel: String? = null
    var closeReason: String? = null
    /**
     * Time fields are Long because values like 1502444570000 exceed Int's maximum of 2147483647.
     */
    var closeTime: Long? = null
    var contactor: String? = null
    var customerAuditTime: Long? = null
    var evidence1: String? = null
    var id: Int? = null
    var merchantId: Int? = null
    var merchantName: String? = null
    var payType: Int? = null
    var payTypeName: String? = null
    /**
     * Non-null Double, unlike the String refundFee and refundMoney, so an absent value reads as
     * 0.0 rather than null.
     */
    var refundActualFee: Double = 0.toDouble()
    var refundAuditTime: Long? = null
    var refundChannel: Int? = null
    var refundChannelName: String? = null
    var refundCreateTime: Long? = null
    var refundExplain: String? = null
    var refundFee: String? = null
    var refundMoney: String? = null
    var refundOrderNo: String? = null
    var refundReason: String? = null
    var refundTime: Long? = null
    var refundVarietyNum: Int? = null
    var total: Int? = null
    var totalAmont: Int? = null
    var lastPage: Boolean = false
    var remark3: String? = null

    var rows: List<RowsBean>? = null

    class RowsBean {
        /**
         * detailTotal : 0
         * id : 1
         * manufacturer : 生产厂家1
         * productAmount : 1
         * productName : 商品名称1
         * productPrice : 0
         * refundOrderNo : 退货单号1
         * spec : 规格1
         * total : 0
         */


        var detailTotal: Double = 0.toDouble()
        var id: Int? = null
        var imageUrl: String? = null
        var manufacturer: String? = null
        var productAmount: Int? = null
        var productName: String? = null
        var productPrice: Double = 0.toDouble()
        var refundOrderNo: String? = null
        var spec: String? = null
        var total: Int? = null

    }
}
