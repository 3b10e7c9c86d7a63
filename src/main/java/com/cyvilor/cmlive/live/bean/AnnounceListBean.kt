/*
 * Gson model of one list entry that renames JSON keys such as zbName to liveTitle, with value
 * equality over all five properties.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class AnnounceListBean(
    @SerializedName("logoUrl")
    val coverPicture: String = "",
    @SerializedName("zbName")
    val liveTitle: String = "",
    @SerializedName(value = "ygTime", alternate = ["startTime"])
    val liveTime: Long = 0,
    @SerializedName("id")
    val liveId: Int = 0,
    @SerializedName("state")
    val state: Int = 0
) {
    /**
     * Two instances are equal only when all five properties match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AnnounceListBean

        if (coverPicture != other.coverPicture) return false
        if (liveTitle != other.liveTitle) return false
        if (liveTime != other.liveTime) return false
        if (liveId != other.liveId) return false
        return state == other.state
    }

    /**
     * Each step multiplies by 31 and wraps on Int overflow, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = coverPicture.hashCode()
        result = 31 * result + liveTitle.hashCode()
        result = 31 * result + liveTime.hashCode()
        result = 31 * result + liveId
        result = 31 * result + state
        return result
    }
}
