/*
 * Gson-mapped invite record holding an order status, nickname, photo and settlement value, each
 * defaulting to zero or an empty string.
 */
package com.cyvilor.lexiang.data.entity.cash

import com.google.gson.annotations.SerializedName

data class InviteInfoEntity(
    @SerializedName("order_status")
    val orderStatus: Int = 0,
    @SerializedName("nick_name")
    val nickName: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("settlement")
    val settlement: Int = 0
)
