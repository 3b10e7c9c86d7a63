package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * One row of the live room's invite ranking: who invited and how many (a string, like
 * [InviteeData]).
 */
data class InviteRankingBeanItem(
    @SerializedName("invite_count")
    val inviteCount: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("username")
    val username: String = ""
)
