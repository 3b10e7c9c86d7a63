/*
 * Holds one product's detail response, with each snake_case JSON key mapped to a Kotlin field by
 * Gson's SerializedName.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * Prices use mixed types: originalPrice, salePrice and commission are Double, couponPrice is Int,
 * and sales and highest are numeric Strings defaulting to "0". homePics has no default, and
 * guessLike reuses the GoodListItem type of the home goods list.
 */
data class RespGoodDetail(
    @SerializedName("original_price")
    val originalPrice: Double = 0.0,//最初的价格
    @SerializedName("home_pics")
    val homePics: List<String>?,//首页大图
    @SerializedName("coupon_price")
    val couponPrice: Int = 0,
    @SerializedName("coupon_start_time")
    val couponStartTime: String = "",
    @SerializedName("coupon_end_time")
    val couponEndTime: String = "",
    @SerializedName("commission")
    val commission: Double = 0.0,//佣金
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("sale_price")
    val salePrice: Double = 0.0,
    @SerializedName("sales")
    val sales: String = "0",//已售数量
    @SerializedName("highest")
    val highest: String = "0",
    @SerializedName("guess_like")
    val guessLike: List<GoodListItem>? = null //更多
) {
}
