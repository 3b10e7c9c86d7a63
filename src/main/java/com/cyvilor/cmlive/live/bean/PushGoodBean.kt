/*
 * Pairs a user name and a product name, read from the keys name and product_name.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class PushGoodBean(
    @SerializedName("name")
    val userName: String = "",
    @SerializedName("product_name")
    val goodName: String = ""
)
