/*
 * Gson-mapped news notice with every field defaulted to an empty string or false. Equality and
 * hashing are overridden by hand so that both compare the same seven fields.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class NewsListInfo(@SerializedName("cover_pic")val coverPic: String = "",
                        @SerializedName("createtime")val createtime: String = "",
                        @SerializedName("has_read")val hasRead: Boolean = false,
                        @SerializedName("need_redirect")val needRedirect: String = "",
                        @SerializedName("notice_id")val noticeId: String = "",
                        @SerializedName("summary")val summary: String = "",
                        @SerializedName("detail_url")val detailUrl: String = "",
                        @SerializedName("title")val title: String = "") {

    // detailUrl takes no part in equality or hashing
    override fun equals(other: Any?): Boolean {
        // Same instance is equal without comparing any field.
        if (this === other) return true
        // A null or any other runtime class is never equal, which also makes the cast below safe.
        if (javaClass != other?.javaClass) return false

        // Smart cast so the field checks can read other's properties.
        other as NewsListInfo

        if (coverPic != other.coverPic) return false
        if (createtime != other.createtime) return false
        if (hasRead != other.hasRead) return false
        if (needRedirect != other.needRedirect) return false
        if (noticeId != other.noticeId) return false
        if (summary != other.summary) return false
        if (title != other.title) return false

        // Every compared field matched, so differing detailUrl values alone still count as equal.
        return true
    }

    override fun hashCode(): Int {
        // Hashes exactly the fields equals compares, so equal notices always share a hash, as hash
        // sets and maps require.
        var result = coverPic.hashCode()
        // Each step multiplies the running value by 31 before adding the next field's hash, so
        // field order affects the result.
        result = 31 * result + createtime.hashCode()
        result = 31 * result + hasRead.hashCode()
        result = 31 * result + needRedirect.hashCode()
        result = 31 * result + noticeId.hashCode()
        result = 31 * result + summary.hashCode()
        result = 31 * result + title.hashCode()
        return result
    }
}
