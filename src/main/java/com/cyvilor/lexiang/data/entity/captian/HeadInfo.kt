/*
 * Holds a user summary read from JSON through Gson. Every field is a string that defaults to
 * empty, except totalCount, which defaults to "0" so a missing count still reads as zero.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class HeadInfo(
    @SerializedName("wx_name")
    val wxName: String = "",
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("total_reward")
    val totalReward: String = "",
    @SerializedName("address")
    val address: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("real_name")
    val realName: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("total_count")
    val totalCount: String = "0",
    @SerializedName("status")
    val status: String = ""
)
