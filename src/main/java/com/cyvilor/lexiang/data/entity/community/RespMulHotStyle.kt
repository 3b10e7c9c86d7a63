package com.cyvilor.lexiang.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * Reply of a multi-goods hot-style share: the images to share. No screen reads it yet.
 */
data class RespMulHotStyle(
    @SerializedName("images")
    val images: List<String> = emptyList()
)
