/*
 * Holds one live session's analysis figures as parsed by Gson, mapping the server's JSON keys to
 * clearer property names, with each field defaulting to an empty string or zero.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class AnalysisListBean(
    @SerializedName("zbName")
    val liveTitle: String = "",
    @SerializedName("startTime")
    val startTime: Long = 0,
    @SerializedName("endTime")
    val endTime: Long = 0,
    @SerializedName("fansCount")
    val fansCount: Int = 0,
    @SerializedName("hot")
    val watchCount: Int = 0,
    @SerializedName("buyer_count")
    val buyerCount: Int = 0,
    @SerializedName("min")
    val liveDuration: Int = 0,
    @SerializedName("amount")
    val amount: Int = 0
)
