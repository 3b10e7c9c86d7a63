package com.cyvilor.lexiang.data.entity.message

import com.google.gson.annotations.SerializedName

/**
 * 系统消息
 */
data class SysMsgInfo(
    @SerializedName("content")
    val content: String = ""
)
