package com.cyvilor.lexiang.data.entity.message

import com.google.gson.annotations.SerializedName

/**
 * 收益/奖励消息. An empty orderId marks a withdrawal (applyPrice is its amount); otherwise the order
 * fields apply and type "4" is an order that lapsed. Amounts are the server's strings.
 */
data class MessageEntity(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("message_content")
    val messageContent: String = "",
    @SerializedName("order_id")
    val orderId: String? = null,
    @SerializedName("order_type")
    val orderType: String = "",
    @SerializedName("order_price")
    val orderPrice: String = "",
    @SerializedName("common_commission")
    val commonCommission: String = "",
    @SerializedName("apply_price")
    val applyPrice: String = ""
)
