/*
 * Describes one product entry in the liveProduts list of HostLiveItem, read by Gson from
 * snake_case JSON keys.
 */
package com.cyvilor.lexiang.data.entity.host

import com.google.gson.annotations.SerializedName

/**
 * Both price fields are Int, so Gson rejects a fractional value such as 12.5.
 */
data class LiveGoodItem(
    @SerializedName("product_id")
    val productId: String,
    @SerializedName("product_name")
    val productName: String,
    @SerializedName("cover_img")
    val coverImg: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("promotion_price")
    val promotionPrice: Int
)
