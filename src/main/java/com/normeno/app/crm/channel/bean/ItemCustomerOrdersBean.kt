/*
 * Declares an empty class with no properties or members, so instances carry no data.
 */
package com.normeno.app.crm.channel.bean

class ItemCustomerOrdersBean {
}
