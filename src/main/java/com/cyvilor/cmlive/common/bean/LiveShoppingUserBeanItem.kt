/*
 * Holds one shopping user read from JSON by Gson: avatar, username and an integer trade sum, each
 * with a default for an absent key.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class LiveShoppingUserBeanItem(
    @SerializedName("avatar_url")
    val avatarUrl: String = "",
    @SerializedName("trade_sum")
    val tradeSum: Int = 0,
    @SerializedName("username")
    val username: String = ""
)
