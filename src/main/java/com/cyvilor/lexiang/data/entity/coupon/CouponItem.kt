package com.cyvilor.lexiang.data.entity.coupon

import com.google.gson.annotations.SerializedName

/**
 * 我的优惠券里的一张券. The coupon screens keep it in observables but read no field yet; the id is
 * what the detail screen is opened with ("couponId"), the rest the server's strings.
 */
data class CouponItem(
    @SerializedName("coupon_id")
    val couponId: String = "",
    @SerializedName("title")
    val title: String = "", // 券名称
    @SerializedName("price")
    val price: String = "", // 面额
    @SerializedName("start_time")
    val startTime: String = "",
    @SerializedName("end_time")
    val endTime: String = "",
    @SerializedName("status")
    val status: Int = 0 // 1 未使用, 2 已使用, 3 已过期
)
