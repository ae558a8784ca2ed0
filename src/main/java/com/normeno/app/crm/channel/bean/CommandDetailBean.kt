/*
 * Describes one product entry through nullable shop, product, price, image and spec strings, plus
 * a type code documented below.
 */
package com.normeno.app.crm.channel.bean

data class CommandDetailBean(
        val fob: String?,
        val image: String?,
        val name: String?,
        val productId: String?,
        val shopCode: String?,
        /**
         * 规格
         */
        val spec: String?,
        /**
         * 0 redis 1 pubApp搜索无库存 2 pubApp搜索有库存
         */
        val type: Int?
)
