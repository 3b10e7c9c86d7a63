package com.cyvilor.lexiang.data.entity.brand

import com.google.gson.annotations.SerializedName

/**
 * 品牌特卖里的一件商品. Every field defaults to an empty string except the numeric ones the
 * callers parse: couponPrice is "0" (no coupon) and type "0"; prices, discount, commission and
 * sales are the server's strings.
 */
data class Goods(
    @SerializedName("goods_id")
    val goodsId: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("small_pic")
    val smallPic: String = "",
    @SerializedName("discount")
    val discount: String = "", // 折扣
    @SerializedName("sale_price")
    val salePrice: String = "", // 券后价
    @SerializedName("original_price")
    val originalPrice: String = "", // 原价
    @SerializedName("coupon_price")
    val couponPrice: String = "0", // 券面额
    @SerializedName("commission")
    val commission: String = "", // 奖励
    @SerializedName("sales")
    val sales: String = "", // 已售
    @SerializedName("type")
    val type: String = "0" // 商品来源平台
)
