/*
 * Gson model pairing an invite list with a head info block.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * Since headInfo has no default, Gson bypasses these defaults.
 */
data class RecommendUserEntity(
    @SerializedName("invite_list")
    val inviteList: List<InviteListItem> = arrayListOf(),
    @SerializedName("head_info")
    val headInfo: HeadInfo
)
