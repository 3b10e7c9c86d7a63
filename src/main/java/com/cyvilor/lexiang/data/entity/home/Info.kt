/*
 * Carries user-type and update-type flags plus commission amounts read from JSON; the amounts stay
 * strings, so arithmetic on them needs parsing first.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * updateType is the only numeric field and defaults to 0 when built without it.
 */
data class Info(
    @SerializedName("update_type")
    val updateType: Int = 0,
    @SerializedName("user_type")
    val userType: String = "",
    @SerializedName("buy_comm")
    val buyComm: String = "", // 金额
    @SerializedName("update_comm")
    val updateComm: String = "", // 金额
    @SerializedName("share_comm")
    val shareComm: String = "", // 金额
    @SerializedName("share_rate")
    val shareRate: String = "" // 分享赚
)
