package com.cyvilor.lexiang.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * 社区引导文案. No screen reads it yet.
 */
data class RespGuideContent(
    @SerializedName("content")
    val content: String = ""
)
