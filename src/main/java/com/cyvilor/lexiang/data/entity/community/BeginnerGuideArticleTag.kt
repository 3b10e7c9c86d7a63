package com.cyvilor.lexiang.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * 新手教程的文章分类. id is the number the guide list is filtered by ("tag_id").
 */
data class BeginnerGuideArticleTag(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("tag_name")
    val tagName: String = "",
    @SerializedName("img")
    val img: String = ""
)
