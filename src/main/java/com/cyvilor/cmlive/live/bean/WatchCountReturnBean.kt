package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * Figures of a finished live: duration in minutes, viewers and new followers.
 */
data class WatchCountReturnBean(
    @SerializedName("liveDuration")
    val liveDuration: Int = 0,
    @SerializedName("watchCount")
    val watchCount: Int = 0,
    @SerializedName("followCount")
    val followCount: Int = 0
)
