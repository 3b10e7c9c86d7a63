/*
 * Holds payment parameters for Gson; each property is named exactly after its JSON key, order_id
 * included.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

data class PayParams(
    @SerializedName("appid") val appid : String,
    @SerializedName("qr") val qr : String,
    @SerializedName("order_id") val order_id : String,
    @SerializedName("url") val url : String
)
