/*
 * Gson fills this payment reply with the order id, pay way code, price text and payment URL.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

data class PayOrderEntity(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("pay_way")
    val payWay: Int,
    @SerializedName("price")
    val price: String,
    @SerializedName("payUrl")
    val payUrl: String
)
