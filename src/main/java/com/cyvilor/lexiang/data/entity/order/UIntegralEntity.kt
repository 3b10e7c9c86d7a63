/*
 * Holds a user's coupon, refund flag, remark and score as Gson maps them from JSON; only the
 * refund flag is numeric.
 */
package com.cyvilor.lexiang.data.entity.order

import com.google.gson.annotations.SerializedName

data class UIntegralEntity(
    @SerializedName("user_u_coupon")
    val userUCoupon: String,
    @SerializedName("user_u_is_refund ")
    val userUIsRefund: Int,
    @SerializedName("user_u_remark")
    val userURemark: String,
    @SerializedName("user_u_score")
    val userUScore: String
)
