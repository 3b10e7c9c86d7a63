/*
 * Gson maps snake_case JSON keys onto one listed item's fields, with prices and time kept as text.
 */
package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to an empty string, so Kotlin also generates a no-arg constructor.
 */
data class ItemListItem(
    @SerializedName("small_pic")
    val smallPic: String = "",
    @SerializedName("coupon_price")
    val couponPrice: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("time")
    val time: String = "",
    @SerializedName("sale_price")
    val salePrice: String = ""
)
