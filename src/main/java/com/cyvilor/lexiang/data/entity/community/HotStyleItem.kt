package com.cyvilor.lexiang.data.entity.community

import com.google.gson.annotations.SerializedName

/**
 * 社区爆款的一条. Rows are matched by projectId. shareCount is a string the app bumps locally
 * after a share ("7" becomes "8"), so it is a var.
 */
data class HotStyleItem(
    @SerializedName("project_id")
    val projectId: String = "",
    @SerializedName("project_name")
    val projectName: String = "",
    @SerializedName("project_img")
    val projectImg: String = "", // 发布者头像
    @SerializedName("content")
    val content: String = "",
    @SerializedName("comment")
    val comment: String = "", // 评论区文案
    @SerializedName("duration")
    val duration: String = "", // 发布时间
    @SerializedName("share_count")
    var shareCount: String = "0",
    @SerializedName("goods_list")
    val goodList: List<HotStyleGood> = emptyList()
)
