package com.cyvilor.lexiang.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * 社区素材的一条. Rows are matched by projectId; shareCount is bumped locally after a share.
 */
data class MaterialItem(
    @SerializedName("project_id")
    val projectId: String = "",
    @SerializedName("project_name")
    val projectName: String = "",
    @SerializedName("project_img")
    val projectImg: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("comment")
    val comment: String = "",
    @SerializedName("duration")
    val duration: String = "",
    @SerializedName("share_count")
    var shareCount: String = "0",
    @SerializedName("pics")
    val pics: List<MaterialPic> = emptyList()
)
