package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * The live room as saved: its id (id, and zb_id for the push side), push url, title and cover.
 */
data class LiveRoomInfoBean(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("zb_id")
    val zb_id: String = "",
    @SerializedName("rtmp")
    val rtmp: String = "", // 推流地址
    @SerializedName("title")
    val title: String = "",
    @SerializedName("live_cover")
    val live_cover: String = "",
    @SerializedName("zbUrl")
    val zbUrl: String = "", // 拉流地址
    @SerializedName("pushUrl")
    val pushUrl: String? = null // 推流地址 (saved room)
)
