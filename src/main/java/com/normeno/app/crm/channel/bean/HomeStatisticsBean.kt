package com.normeno.app.crm.channel.bean

/**
 * Home statistics figures, grouped per metric as the current value plus its Dai, Last, Zi and Rate
 * counterparts. Every field is nullable and has no default, so callers must handle null for each
 * one. Amounts, counts and Rate values are Strings, not numbers. Only the Dai and Zi ratios of
 * realPayAmount and orderCount are Float; the other groups carry no such ratio fields.
 */
data class HomeStatisticsBean(
        //平台总毛利润
        val grossAmount: String?,
        //平台总营业额（实付金额）
        val realPayAmount: String?,
        val realPayAmountDai: String?,
        //平台总营业额较代日比例
        val realPayAmountDaiRatio: Float?,
        val realPayAmountLast: String?,
        val realPayAmountZi: String?,
        //平台总营业额较子比例
        val realPayAmountZiRatio: Float?,
        //平台总营业额较昨日比例
        val realPayAmountRate: String?,



        //平台订单数
        val orderCount: String?,
        //平台订单数L代日
        val orderCountDai: String?,
        //平台订单数较代日比例
        val orderCountDaiRatio: Float?,
        //平台订单数L上一个 相对于此两个  显示数是他的上一个 例如 今天对于昨天
        val orderCountLast: String?,
        //平台订单数L子
        val orderCountZi: String?,
        //平台订单数较子比例
        val orderCountZiRatio: Float?,
        //平台订单数较昨日比例
        val orderCountRate: String?,



        //单数
        val perOrderPrice: String?,
        //单数较上-周比例
        val perOrderPriceDai: String?,
        //单数  上一笔
        val perOrderPriceLast: String?,
        //单数较上上周比例
        val perOrderPriceZi: String?,
        //单数较昨日比例
        val perOrderPriceRate: String?,



        //订商家订单数
        val merchantCount: String?,
        //代 订商家订单数较代日比例
        val merchantCountDai: String?,
        val merchantCountLast: String?,
        //子 订商家订单数较子比例
        val merchantCountZi: String?,
        //订商家订单数较昨日比例
        val merchantCountRate: String?,



        //客单数
        val perCustomPrice: String?,
        //客单数较上-周比例
        val perCustomPriceDai: String?,
        //客单数 上一笔
        val perCustomPriceLast: String?,
        //客单数较上上周比例
        val perCustomPriceZi: String?,
        //客单数较昨日比例
        val perCustomPriceRate: String?,



        //SKU订单数
        val skuCount: String?,
        //总SKU
        val skuOtherCount: String?,
        //SKU订单数较上-周比例
        val skuCountDai: String?,
        //SKU订单数 上一个
        val skuCountLast: String?,
        //SKU订单数较上上周比例
        val skuCountZi: String?,
        //SKU订单数较昨日比例
        val skuCountRate: String?
)
