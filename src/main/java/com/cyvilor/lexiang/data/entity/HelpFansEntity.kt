/*
 * Gson maps the JSON keys img, name, type and url onto four strings without defaults.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

data class HelpFansEntity (
    @SerializedName("img")
    val img:String,
    @SerializedName("name")
    val name:String,
    @SerializedName("type")
    val type:String,
    @SerializedName("url")
    val url:String
)
