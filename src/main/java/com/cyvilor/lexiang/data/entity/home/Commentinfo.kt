/*
 * Gson reads five string fields from JSON keys named the same as the properties.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to an empty string when its key is absent.
 */
data class Commentinfo(
    @SerializedName("goodinfo")
    val goodinfo: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("taoPassword")
    val taoPassword: String = "",
    @SerializedName("commission")
    val commission: String = "",
    @SerializedName("invitationCode")
    val invitationCode: String = ""
)
