/*
 * Holds a user's profile and daily sales and commission figures, filled by Gson from the JSON keys
 * named in each SerializedName.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor and Gson keeps
 * these defaults for absent keys; only todaySale defaults to "0.00", the other amounts to empty
 * strings.
 */
data class CaptainUserInfoEntity(
    @SerializedName("yesterdayCommission")
    val yesterdayCommission: String = "",
    @SerializedName("todaySale")
    val todaySale: String = "0.00",
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("user_name")
    val userName: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("yesterdaySale")
    val yesterdaySale: String = "",
    @SerializedName("todayCommission")
    val todayCommission: String = "",
    @SerializedName("buy_index")
    val buyIndex: Int = 0,
    @SerializedName("phone")
    val phone: String = "",
    @SerializedName("uid")
    val uid: String = "",
    @SerializedName("fans_num")
    val fansNum: Int = 0
)
