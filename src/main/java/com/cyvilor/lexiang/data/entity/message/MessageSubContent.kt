package com.cyvilor.lexiang.data.entity.message

import com.google.gson.annotations.SerializedName

/**
 * One left/right line under a [CommonMessageEntity], each side with its colour as "#RRGGBB".
 */
data class MessageSubContent(
    @SerializedName("left")
    val left: String = "",
    @SerializedName("right")
    val right: String = "",
    @SerializedName("left_color")
    val leftColor: String = "",
    @SerializedName("right_color")
    val rightColor: String = ""
)
