package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * One follower: avatar and name.
 */
data class FollowerListBeanItem(
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("username")
    val userName: String = ""
)
