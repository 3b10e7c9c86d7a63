/*
 * Message body parsed by Gson. msgType and goods have no annotation, so they bind to JSON keys
 * with their own names.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("messageType")
    val messageType: Int = 0,
    val msgType: Int = 0,
    @SerializedName("userType")
    val userType: Int = 0,
    @SerializedName("content")
    val content: String = "",
    val goods: String = ""
)
