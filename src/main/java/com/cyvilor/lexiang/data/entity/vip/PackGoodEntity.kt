/*
 * Gson-mapped packaged goods line with gift and goods ids, gifts text, image, title, count and
 * prices.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

/**
 * salePrice arrives as a string while totalPrice is a Double, so combining them needs salePrice
 * converted first.
 */
data class PackGoodEntity(
    @SerializedName("gift_id")
        val giftId: String,
    @SerializedName("gifts")
        val gifts: String,
    @SerializedName("goods_id")
        val goodsId: String,
    @SerializedName("img_url")
        val imgUrl: String,
    @SerializedName("num")
        val num: Int,
    @SerializedName("sale_price")
        val salePrice: String,
    @SerializedName("title")
        val title: String,
    @SerializedName("total_price")
        val totalPrice: Double
)
