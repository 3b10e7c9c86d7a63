package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * One row of the live room's invitation ranking (邀请榜): who invited and how many viewers.
 * Same fields as the rows of [InviteeData].
 */
data class InviteRankingBeanItem(
    @SerializedName("invite_count")
    val inviteCount: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("username")
    val username: String = "",
    @SerializedName("wx_uid")
    val wxUid: String = ""
)
