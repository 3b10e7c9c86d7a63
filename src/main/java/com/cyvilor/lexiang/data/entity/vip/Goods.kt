/*
 * Gson-mapped goods entry with gift and goods ids, image, title, sale price and an integer
 * is_click value.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

/**
 * Ids and salePrice stay strings; only isClick is numeric and lacks a default.
 */
data class Goods(
    @SerializedName("gift")
        val gift: String = "",
    @SerializedName("img_url")
        val imgUrl: String = "",
    @SerializedName("gift_id")
        val giftId: String = "",
    @SerializedName("goods_id")
        val goodsId: String = "",
    @SerializedName("title")
        val title: String = "",
    @SerializedName("is_click")
        val isClick: Int,
    @SerializedName("sale_price")
        val salePrice: String = ""
)
