/*
 * Maps a banner entry from JSON: a course id and a cover picture, both defaulting to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BannerInfo(
    @SerializedName("course_id") val courseId: String = "",
    @SerializedName("cover_pic") val coverPic: String = ""
)
