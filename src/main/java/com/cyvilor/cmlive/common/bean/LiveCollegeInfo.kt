/*
 * Describes one course entry parsed by Gson, with equality and hashing written out over all six
 * constructor fields.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class LiveCollegeInfo(
        @SerializedName("course_id")
        val courseId: String = "",
        @SerializedName("cover_pic")
        val coverPic: String = "",
        @SerializedName("have_video")
        val haveVideo: Int = 0,
        @SerializedName("push_time")
        val pushTime: String = "",
        @SerializedName("study_count")
        val studyCount: String = "",
        @SerializedName("title")
        val title: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveCollegeInfo

        // Fields are compared in constructor order, and the first mismatch returns false.
        if (courseId != other.courseId) return false
        if (coverPic != other.coverPic) return false
        if (haveVideo != other.haveVideo) return false
        if (pushTime != other.pushTime) return false
        if (studyCount != other.studyCount) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds in each field as result = 31 * result + next, so objects that compare equal hash
        // equally, and Int overflow just wraps.
        var result = courseId.hashCode()
        result = 31 * result + coverPic.hashCode()
        // haveVideo is already an Int, so its value is added as is: a value of 1 adds 1.
        result = 31 * result + haveVideo
        result = 31 * result + pushTime.hashCode()
        result = 31 * result + studyCount.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
