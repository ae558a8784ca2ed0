/*
 * Holds a shop's status, code and name; Gson fills shopName from either "showName" or "shopName".
 */
package com.normeno.app.crm.channel.bean

import com.google.gson.annotations.SerializedName

data class ItemStore(val shopStatus: Int?,
                     val shopCode: String?,
                     @SerializedName(value = "showName", alternate = ["shopName"])
                     val shopName: String?)
