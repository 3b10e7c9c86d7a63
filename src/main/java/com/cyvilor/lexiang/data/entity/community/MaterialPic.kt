package com.cyvilor.lexiang.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * One image of a [MaterialItem].
 */
data class MaterialPic(
    @SerializedName("url")
    val url: String = ""
)
