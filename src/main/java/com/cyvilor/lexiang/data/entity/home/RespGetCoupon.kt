/*
 * Response carrying one coupon URL from the JSON key coupon_url, empty by default.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespGetCoupon(
    @SerializedName("coupon_url")
    val couponUrl: String = ""
)
