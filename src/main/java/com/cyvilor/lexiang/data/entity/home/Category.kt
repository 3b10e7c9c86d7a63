/*
 * Maps one category entry from JSON through Gson, binding each property to its JSON key with
 * @SerializedName.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so a missing key leaves the text fields empty and pid at 0.
 */
data class Category(
    @SerializedName("img")
    val img: String = "",
    @SerializedName("item_param")
    val itemParam: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("linkurl")
    val linkurl: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("islogin")
    val islogin: String = "",
    @SerializedName("item_path")
    val itemPath: String = "",
    @SerializedName("pid")
    val pid: Int = 0
)
