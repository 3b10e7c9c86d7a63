/*
 * Gson model of one item with img, name, type and url strings, each empty by default.
 */
package com.cyvilor.lexiang.data.entity.login

import com.google.gson.annotations.SerializedName

data class UserPageItem(
    @SerializedName("img")
    val img: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("url")
    val url: String = ""
)
