/*
 * Holds an invite ranking response parsed by Gson, mapping snake_case JSON keys to Kotlin
 * properties, with one InviteeData per ranked entry.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class InviteRankingBean(
        @SerializedName("invitee_count")
        val inviteeCount: Int = 0,
        @SerializedName("invitee_data")
        val inviteeData: List<InviteeData> = listOf(),
        @SerializedName("inviter_count")
        val inviterCount: Int = 0,
        @SerializedName("position_info")
        val positionInfo: String = "",
        @SerializedName("position_tips")
        val positionTips: String = "",
        @SerializedName("promotion_status")
        val promotionStatus: String = ""
)
