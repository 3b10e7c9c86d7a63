/*
 * One notice entry with a title, content and numeric type. Missing keys fall back to empty strings
 * and zero.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class NoticeItem(
    @SerializedName("content")
    val content: String = "",
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("title")
    val title: String = "",
    @SerializedName("type")
    val type: Int = 0
)
