/*
 * One page of shop items from Gson; page, total, total_page and per_page arrive as strings and
 * need parsing before any arithmetic.
 */
package com.cyvilor.lexiang.data.entity.shop

import com.google.gson.annotations.SerializedName

data class ShopData(
    @SerializedName("items")
    val items: List<ShopItem>,
    @SerializedName("page")
    val page: String,
    @SerializedName("total")
    val total: String,
    @SerializedName("total_page")
    val total_page: String,
    @SerializedName("per_page")
    val per_page: String
)
