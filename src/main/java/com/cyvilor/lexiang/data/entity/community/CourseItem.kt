package com.cyvilor.lexiang.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * 商学院课程/文章列表的一条 (by tag or by keyword). No screen reads it yet; it carries what an
 * article row shows, as [BeginnerGuideItem] does.
 */
data class CourseItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("img")
    val img: String = "",
    @SerializedName("createtime")
    val createtime: Long = 0,
    @SerializedName("comment_count")
    val commentCount: Int = 0,
    @SerializedName("like_count")
    val likeCount: Int = 0
)
