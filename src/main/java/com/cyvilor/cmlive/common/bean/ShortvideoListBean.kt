/*
 * Holds one short-video list entry read from JSON by Gson. Each property maps to the JSON key in
 * its annotation. Every parameter has a default, so Kotlin also emits a no-argument constructor,
 * and any key missing from the JSON keeps the empty string.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ShortvideoListBean(
    @SerializedName("cover_img") val coverImg: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("id") val id: String = "",
    @SerializedName("is_like") val isLike: String = "",
    @SerializedName("play_times_text") val playTimesText: String = "",
    @SerializedName("show_date") val showDate: String = "",
    @SerializedName("upvote_num_text") val upvoteNumText: String = "",
    @SerializedName("video_url") val videoUrl: String = ""
) {
    /**
     * Checks identity first, then rejects null and other classes before the cast. It compares all
     * eight properties in declaration order and stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShortvideoListBean

        if (coverImg != other.coverImg) return false
        if (description != other.description) return false
        if (id != other.id) return false
        if (isLike != other.isLike) return false
        if (playTimesText != other.playTimesText) return false
        if (showDate != other.showDate) return false
        if (upvoteNumText != other.upvoteNumText) return false
        if (videoUrl != other.videoUrl) return false

        return true
    }

    /**
     * Folds the same eight properties with the multiply-by-31 scheme, so any two beans that equals
     * treats as equal also get the same hash.
     */
    override fun hashCode(): Int {
        var result = coverImg.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + isLike.hashCode()
        result = 31 * result + playTimesText.hashCode()
        result = 31 * result + showDate.hashCode()
        result = 31 * result + upvoteNumText.hashCode()
        result = 31 * result + videoUrl.hashCode()
        return result
    }
}
