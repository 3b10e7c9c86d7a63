package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * 直播间商品. Prices are strings in cents (promotionPrice empty when there is none); id is the
 * goods id used to add it to a room, goodId the room-goods id used to remove it. inlive 1 or
 * goodStatus 2 means it is already in the room; isSelected is the local pick state.
 */
data class LiveGoodBean(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("goodId")
    val goodId: String = "",
    @SerializedName("goodName")
    val goodName: String = "",
    @SerializedName("goodImage")
    val goodImage: String = "",
    @SerializedName("url")
    val url: String = "", // 封面
    @SerializedName("goodPrice")
    val goodPrice: String = "0",
    @SerializedName("promotionPrice")
    val promotionPrice: String? = null,
    @SerializedName("salesVolume")
    val salesVolume: String = "",
    @SerializedName("storeCount")
    val storeCount: Int = 0, // 库存
    @SerializedName("typeWay")
    val typeWay: Int = 0,
    @SerializedName("inlive")
    val inlive: Int = 0,
    @SerializedName("goodStatus")
    val goodStatus: Int = 0,
    var isSelected: Boolean = false
)
