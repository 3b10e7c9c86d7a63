/*
 * Share payload for a good: the text fields default to empty, pics may be null, and commentinfo is
 * required.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespShareGood(
    @SerializedName("guidetext")
    val guidetext: String = "",
    @SerializedName("commentinfo")
    val commentinfo: Commentinfo,
    @SerializedName("pics")
    val pics: List<String>?,
    @SerializedName("content")
    val content: String = ""
)
