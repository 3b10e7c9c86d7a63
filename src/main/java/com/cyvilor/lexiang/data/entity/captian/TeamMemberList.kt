package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * 我的团队列表
 */
data class TeamMemberList(
    @SerializedName("total")
    val total: Int,
    @SerializedName("items")
    val items: List<TeamMemberItem>
)
