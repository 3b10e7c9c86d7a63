package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * 用户邀请人的信息
 */
data class Referrer(
    @SerializedName("level_name")
    val levelName: String = "",
    @SerializedName("level_id")
    val levelId: Int = 0,
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("wx_numbser")
    val wxNumber: String = "",
    @SerializedName("nickname")
    val nickname: String = "",
    @SerializedName("last_month_income")
    val lastMonthIncome: String = "",
    @SerializedName("estimate_total")
    val estimateTotal: String = "",
    @SerializedName("invite_code")
    val inviteCode: String = "",
    @SerializedName("createtime")
    val createTime: String = "",
    @SerializedName("uid")
    val uid: String = ""
)
