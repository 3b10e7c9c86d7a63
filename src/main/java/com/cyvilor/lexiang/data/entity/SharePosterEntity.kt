package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 给好友发送 类
 */
data class SharePosterEntity(
    @SerializedName("invite_code")
    val inviteCode: String,
    @SerializedName("invite_url")
    val inviteUrl: String,
    @SerializedName("posters")
    val posters: List<String>
)
