/*
 * Holds one user record read through Gson: five string fields and an integer id.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep "" or 0.
 */
data class User(
    @SerializedName("img")
    val img: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("time")
    val time: String = "",
    @SerializedName("id")
    val id: Int = 0
)
