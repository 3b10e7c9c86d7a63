package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 粉丝列表. A response without "list" leaves it empty.
 */
data class FollowerListBean(
    @SerializedName("list")
    val list: List<FollowerListBeanItem> = emptyList()
)
