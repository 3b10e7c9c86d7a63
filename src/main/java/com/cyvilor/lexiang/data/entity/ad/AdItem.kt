package com.cyvilor.lexiang.data.entity.ad

import com.google.gson.annotations.SerializedName

/**
 * 一条视频广告. Counts, times and durations arrive as strings (create_time in unix seconds,
 * watch_time in seconds); status is 1 进行中, 2 已结束, 3 冻结, 4 审核中. The whole item travels to
 * AdShowActivity as Gson JSON, so every field here survives the round trip.
 */
data class AdItem(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("tips")
    val tips: String = "",
    @SerializedName("username")
    val username: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("cover_img")
    val cover_img: String = "",
    @SerializedName("video_url")
    val video_url: String = "",
    @SerializedName("watch_time")
    val watch_time: String = "",
    @SerializedName("watch_number")
    val watch_number: String = "",
    @SerializedName("use_red_packet")
    val use_red_packet: String = "",
    @SerializedName("red_packet_count")
    val red_packet_count: String = "",
    @SerializedName("create_time")
    val create_time: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("products")
    val products: List<AdGoodItem> = emptyList()
)
