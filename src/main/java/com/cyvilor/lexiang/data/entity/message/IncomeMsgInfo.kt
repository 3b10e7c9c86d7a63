package com.cyvilor.lexiang.data.entity.message

import com.google.gson.annotations.SerializedName

/**
 * 收益消息: the latest income message's text, like [SysMsgInfo].
 */
data class IncomeMsgInfo(
    @SerializedName("content")
    val content: String = ""
)
