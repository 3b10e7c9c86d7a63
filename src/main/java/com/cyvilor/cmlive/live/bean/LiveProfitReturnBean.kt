package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * 本场直播收益: buyers and the amount in cents.
 */
data class LiveProfitReturnBean(
    @SerializedName("buyer_count")
    val buyerCount: Int = 0,
    @SerializedName("amount")
    val amount: Float = 0F
)
