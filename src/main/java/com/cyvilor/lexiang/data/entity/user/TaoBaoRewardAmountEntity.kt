/*
 * Holds a coupon price string and a show flag read from the JSON keys coupon_price and show.
 */
package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

data class TaoBaoRewardAmountEntity(
    @SerializedName("coupon_price")
    val couponPrice: String = "",
    @SerializedName("show")
    val isShow: Boolean = false
)
