package com.cyvilor.lexiang.data.entity.ad

import com.google.gson.annotations.SerializedName

/**
 * 广告里可购买的商品. id is null when the goods cannot be opened.
 */
data class AdGoodItem(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("sales")
    val sales: String = "",
    @SerializedName("min_price")
    val min_price: String = "",
    @SerializedName("zs_jifen")
    val zs_jifen: String = "",
    @SerializedName("cover_pic")
    val cover_pic: String = ""
)
