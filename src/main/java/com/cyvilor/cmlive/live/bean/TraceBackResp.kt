/*
 * Carries two URL strings and four text fields, all mapped by Gson from the annotated JSON keys.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON keeps its empty-string default.
 */
data class TraceBackResp(
    @SerializedName("mediaUrl")
    val mediaUrl: String = "",
    @SerializedName("newBackUrl")
    val newBackUrl: String = "",
    @SerializedName("shopName")
    val shopName: String = "",
    @SerializedName("zbName")
    val zbName: String = "",
    @SerializedName("time")
    val time: String = "",
    @SerializedName("hot")
    val hot: String = ""
)
