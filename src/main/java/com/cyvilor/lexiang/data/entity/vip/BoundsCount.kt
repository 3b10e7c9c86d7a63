/*
 * Gson-mapped price and copies pair, both kept as strings, not numbers.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

data class BoundsCount(
        @SerializedName("price")
    val price: String,
        @SerializedName("copies")
    val copies: String
)
