/*
 * Coupon price and commission for a searched item, both kept as Strings, unlike RespGoodDetail's
 * numeric fields.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespSearchCoupon(
    @SerializedName("coupon_price")
    val couponPrice: String = "",
    @SerializedName("commission")
    val commission: String = ""

) {
}
