/*
 * Gson model of one product entry that maps snake_case JSON keys such as product_id onto camelCase
 * properties; prices and integrals are read as Int.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class AnnounceGoodItem(
    @SerializedName("price")
    val price: Int = 0,
    @SerializedName("product_id")
    val productId: String = "",
    @SerializedName("integrals")
    val integrals: Int = 0,
    @SerializedName("product_name")
    val productName: String = "",
    @SerializedName("cover_img")
    val coverImg: String = "",
    @SerializedName("promotion_price")
    val promotionPrice: Int = 0
)
