package com.cyvilor.lexiang.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * 新手教程列表的一条: type 1 is a video, 2 an article. createtime is in unix seconds; liked 0
 * means not liked by the user.
 */
data class BeginnerGuideItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("img")
    val img: String = "",
    @SerializedName("createtime")
    val createtime: Long = 0,
    @SerializedName("comment_count")
    val commentCount: Int = 0,
    @SerializedName("like_count")
    var likeCount: Int = 0,
    @SerializedName("is_liked")
    var liked: Int = 0
) {
    /** [liked] under the name the list reads (0: not liked by the user). */
    val isLiked: Int
        get() = liked
}
