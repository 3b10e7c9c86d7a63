/*
 * One ranking entry with a user's name, an avatar URL and an integer trade sum, each empty or zero
 * when its key is missing.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class OrderRanking(
    @SerializedName("avatar_url")
        val avatarUrl: String = "",
    @SerializedName("trade_sum")
        val tradeSum: Int = 0,
    @SerializedName("username")
        val username: String = ""
)
