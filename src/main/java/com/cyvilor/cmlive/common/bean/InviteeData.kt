/*
 * Describes one invitee entry in the ranking; every value, invite_count included, is read as a
 * String that defaults to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class InviteeData(
        @SerializedName("invite_count")
        val inviteCount: String = "",
        @SerializedName("photo")
        val photo: String = "",
        @SerializedName("username")
        val username: String = "",
        @SerializedName("wx_uid")
        val wxUid: String = ""
)
