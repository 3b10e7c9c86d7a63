/*
 * Holds three amounts as the raw strings from the JSON, each empty when its key is absent, so
 * callers parse them before doing any arithmetic.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class PromotionIndexBean(
    @SerializedName("rest_share_withdraw")
    val restShareWithdraw: String = "",
    @SerializedName("total_share_withdraw")
    val totalShareWithdraw: String = "",
    @SerializedName("wait_settled_money")
    val waitSettledMoney: String = ""
)
