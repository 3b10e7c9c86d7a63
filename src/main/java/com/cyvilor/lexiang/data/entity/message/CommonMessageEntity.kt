package com.cyvilor.lexiang.data.entity.message

import com.google.gson.annotations.SerializedName

/**
 * 消息中心的一条消息. createTime is unix seconds as a string; content may hold HTML; subContent
 * holds the extra left/right lines shown under it (absent for plain messages).
 */
data class CommonMessageEntity(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("create_time")
    val createTime: String = "0",
    @SerializedName("sub_content")
    val subContent: List<MessageSubContent>? = null,
    @SerializedName("goods_img")
    val goodsImg: String = ""
)
