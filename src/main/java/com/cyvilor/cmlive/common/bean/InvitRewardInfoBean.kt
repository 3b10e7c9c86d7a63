package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Description: 邀请奖励列表实体
 */
data class InvitRewardInfoBean(
    /**
     * 总奖励
     */
    @SerializedName("all_invit_rewd")
    val allInvitRewd: String = "",

    @SerializedName("invite_succ_num")
    val inviteSuccNum: String = "",
    @SerializedName("list")
    val list: List<InvitRewardInfoItemBean> = listOf(),

    @SerializedName("parent_aid")
    val parentAid: String = "",

    @SerializedName("shop_uid")
    val shopUid: Int = 0
)
