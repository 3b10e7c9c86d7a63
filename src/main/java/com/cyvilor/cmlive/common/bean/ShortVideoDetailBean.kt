/*
 * Holds one short video's details as Gson reads them from JSON; every scalar field, the like flag
 * and counts included, is a string defaulting to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ShortVideoDetailBean(
        @SerializedName("cover_img")
        val coverImg: String = "",
        @SerializedName("description")
        val description: String = "",
        @SerializedName("is_like")
        val isLike: String = "",
        @SerializedName("play_times_text")
        val playTimesText: String = "",
        @SerializedName("products")
        val products: List<Product> = listOf(),
        @SerializedName("shop_name")
        val shopName: String = "",
        @SerializedName("show_date")
        val showDate: String = "",
        @SerializedName("upvote_num_text")
        val upvoteNumText: String = "",
        @SerializedName("video_url")
        val videoUrl: String = ""
)
