/*
 * Maps snake_case JSON keys such as online_time onto camelCase Kotlin properties via Gson.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin adds a no-argument constructor, so Gson can keep
 * these defaults for absent keys.
 */
data class LiveUserBeanItem(
    @SerializedName("avatar")
    val avatar: String = "",
    @SerializedName("online_time")
    val onlineTime: Int = 0,
    @SerializedName("praise_count")
    val praiseCount: Int = 0,
    @SerializedName("follow")
    val follow: Int = 0,
    @SerializedName("subscribe")
    val subscribe: Int = 0,
    @SerializedName("total_amount")
    val totalAmount: Int = 0,
    @SerializedName("username")
    val username: String = ""
)
