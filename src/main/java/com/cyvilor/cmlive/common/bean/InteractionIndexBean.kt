/*
 * Carries the total follower count from JSON, kept as a string.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class InteractionIndexBean(
    /**
     * 总粉丝数
     */
    @SerializedName("total_follower")
    val totalFollower: String = ""
)
