package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * One row of the live room's buyer ranking (购物达人): who bought and for how much (fen).
 * Same fields as [OrderRanking].
 */
data class OrderRankingBeanItem(
    @SerializedName("avatar_url")
    val avatarUrl: String = "",
    @SerializedName("trade_sum")
    val tradeSum: Int = 0,
    @SerializedName("username")
    val username: String = ""
)
