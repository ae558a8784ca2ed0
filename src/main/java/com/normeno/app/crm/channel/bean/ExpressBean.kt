/*
 * Holds one delivery record and a list of delivery messages for an order, as immutable values.
 * Every property has a default, so each class can be built with no arguments and then holds zeros,
 * empty strings and empty lists rather than nulls. OrderDelivery and OrderDeliveryMessage carry
 * the same fields but are separate types, and each has its own nested logistics-detail class.
 */
package com.normeno.app.crm.channel.bean

/**
 * Data class equality compares orderDelivery and the message list element by element, so two beans
 * are equal only when every nested field matches.
 */
data class ExpressBean(
        val orderDelivery: OrderDelivery = OrderDelivery(),
        val orderDeliveryMessageList: List<OrderDeliveryMessage> = listOf()
) {

    /**
     * Date and time fields are Long values defaulting to 0, so a record built without them reads 0
     * rather than null.
     */
    data class OrderDelivery(
            val arrivalDays: Int = 0,
            val bagNum: Int = 0,
            val branchCode: String = "",
            val city: String = "",
            val createDate: Long = 0,
            val creator: String = "",
            val deliveryTime: Long = 0,
            val deliveryType: Int = 0,
            val deliveryTypeStr: String = "",
            val driverName: String = "",
            val erpNo: String = "",
            val id: Int = 0,
            val invoiceDate: Long = 0,
            val isSign: Int = 0,
            val mark: String = "",
            val merchantName: String = "",
            val mobile: String = "",
            val orderDeliveryLogisticsDetailList: List<OrderDeliveryLogisticsDetail> = listOf(),
            val orderNo: String = "",
            val receivingAddress: String = "",
            val sort: Int = 0,
            val waybillNo: String = "",
            val workType: Int = 0
    ) {

        /**
         * This type is distinct from OrderDeliveryMessage.OrderDeliveryLogisticsDetail despite
         * identical fields, so a list of one cannot be assigned to the other without copying each
         * field.
         */
        data class OrderDeliveryLogisticsDetail(
                val createDate: Long = 0,
                val deliveryTime: Long = 0,
                val description: String = "",
                val id: Int = 0,
                val waybillNo: String = ""
        )
    }

    /**
     * Mirrors OrderDelivery field for field; copy() on either changes only the named fields and
     * shares the nested detail list with the original.
     */
    data class OrderDeliveryMessage(
            val arrivalDays: Int = 0,
            val bagNum: Int = 0,
            val branchCode: String = "",
            val city: String = "",
            val createDate: Long = 0,
            val creator: String = "",
            val deliveryTime: Long = 0,
            val deliveryType: Int = 0,
            val deliveryTypeStr: String = "",
            val driverName: String = "",
            val erpNo: String = "",
            val id: Int = 0,
            val invoiceDate: Long = 0,
            val isSign: Int = 0,
            val mark: String = "",
            val merchantName: String = "",
            val mobile: String = "",
            val orderDeliveryLogisticsDetailList: List<OrderDeliveryLogisticsDetail> = listOf(),
            val orderNo: String = "",
            val receivingAddress: String = "",
            val sort: Int = 0,
            val waybillNo: String = "",
            val workType: Int = 0
    ) {

        /**
         * Instances of this type never equal the detail type inside OrderDelivery, even with
         * identical values, because data class equals also checks the class.
         */
        data class OrderDeliveryLogisticsDetail(
                val createDate: Long = 0,
                val deliveryTime: Long = 0,
                val description: String = "",
                val id: Int = 0,
                val waybillNo: String = ""
        )
    }
}
