/*
 * Gson model of a goods detail response that gathers prices, coupon window, images, video, sales
 * and promotion text, and nests a NextLevelInfo object read from next_level_info.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

/**
 * Coupon times, prices and sales are kept as unparsed strings; isToplevel is the only numeric
 * field, and homePics holds the image list.
 */
data class CommonGoodDetail(
    @SerializedName("commision") val commision: String,
    @SerializedName("coupon_end_time") val couponEndTime: String,
    @SerializedName("coupon_price") val couponPrice: String,
    @SerializedName("coupon_start_time") val couponStartTime: String,
    @SerializedName("description") val description: String,
    @SerializedName("goods_id") val goodsId: String,
    @SerializedName("home_pics") val homePics: List<String>,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("is_toplevel") val isToplevel: Int,
    @SerializedName("next_level_info") val nextLevelInfo: NextLevelInfo,
    @SerializedName("original_price") val originalPrice: String,
    @SerializedName("sale_price") val salePrice: String,
    @SerializedName("sales") val sales: String,
    @SerializedName("title") val title: String,
    @SerializedName("video_url") val videoUrl: String,
    @SerializedName("recommend") val recommend: String,
    @SerializedName("promotion") val promotion: String
)
