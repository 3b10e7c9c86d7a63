package com.cyvilor.lexiang.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * 文章详情: title, counts and whether the user liked it (1 liked, anything else not).
 */
data class RespArticleContent(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("like_count")
    val like_count: Int = 0,
    @SerializedName("comment_count")
    val comment_count: Int = 0,
    @SerializedName("is_liked")
    val isLiked: Int = 0
) {
    /** The like state as the server sent it. */
    fun is_liked(): Int = isLiked
}
