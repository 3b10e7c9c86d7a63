/*
 * Describes one product in the live room and maps snake_case JSON keys to camelCase properties.
 * Every value except typeWay and isAdd arrives as a string.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * isAdd has no default, so Kotlin generates no no-argument constructor and direct callers must
 * always supply it.
 */
data class LiveGoodsBean(
    @SerializedName("cover_pic")
    val coverPic: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("inventory")
    val inventory: String = "",
    @SerializedName("live_product_id")
    val liveProductId: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("promotion_price")
    val promotionPrice: String = "",
    @SerializedName("sales_volume")
    val salesVolume: String = "",
    @SerializedName("up_inlive")
    var upInlive: String = "",
    @SerializedName("type_way")
    var typeWay: Int = 0,
    var isAdd: Boolean
)
