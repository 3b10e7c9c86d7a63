/*
 * Gson maps these four string fields to snake_case keys; product IDs travel as one string, not a
 * list.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ShortvideoCreateBean(
    @SerializedName("cover_img")
    val coverImg: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("product_ids")
    val productIds: String = "",
    @SerializedName("video_url")
    val videoUrl: String = ""
)
