package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * The shop's followers (专享用户), from user/Follower/followerList.
 */
data class FollowerListBean(
    @SerializedName("list")
    val list: List<FollowerListBeanItem> = emptyList()
)
