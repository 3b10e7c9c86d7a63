/*
 * Holds a room's four integer counters, mapped by Gson from the matching JSON keys.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave a counter at zero.
 */
data class RoomInfo(
    @SerializedName("hot")
    val hot: Int = 0,
    @SerializedName("fansCount")
    val fansCount: Int = 0,
    @SerializedName("upvoteCount")
    val upvoteCount: Int = 0,
    @SerializedName("salesAmount")
    val salesAmount: Int = 0
)
