/*
 * Gson fills these from JSON keys; every value, price and sales included, is a string, empty when
 * its key is absent.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("cover_pic")
    val coverPic: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("min_price")
    val minPrice: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("sales")
    val sales: String = "",
    @SerializedName("type_way")
    val typeWay: String = ""
)
