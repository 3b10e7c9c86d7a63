/*
 * Holds one record as Gson reads it from JSON, with each property bound to a fixed JSON key
 * through @SerializedName, and carries its products as a nested list of LiveGoodItem that Gson
 * builds from the list's declared element type. Only liveProduts has a Kotlin name different from
 * its key, live_produts.
 */
package com.cyvilor.lexiang.data.entity.host

import com.google.gson.annotations.SerializedName

/**
 * Because the JSON key comes from the annotation, a Kotlin property can be renamed freely, but
 * editing a key string stops that field from being filled. The generated equals compares
 * liveProduts element by element through LiveGoodItem's equals.
 */
data class HostLiveItem(
    @SerializedName("backUrl")
    val backUrl: String,
    @SerializedName("categroy")
    val categroy: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("live_produts")
    val liveProduts: List<LiveGoodItem>,
    @SerializedName("logoUrl")
    val logoUrl: String,
    @SerializedName("newBackUrl")
    val newBackUrl: String,
    @SerializedName("processFlag")
    val processFlag: Int,
    @SerializedName("pushState")
    val pushState: Int,
    @SerializedName("pushUrl")
    val pushUrl: String,
    @SerializedName("pushflag")
    val pushflag: String,
    @SerializedName("qrcode")
    val qrcode: String,
    @SerializedName("shopId")
    val shopId: String,
    @SerializedName("shopLogo")
    val shopLogo: String,
    @SerializedName("shopName")
    val shopName: String,
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("state")
    val state: Int,
    @SerializedName("thirdParty")
    val thirdParty: Int,
    @SerializedName("watchAmount")
    val watchAmount: Int,
    @SerializedName("ygTime")
    val ygTime: String,
    @SerializedName("zbId")
    val zbId: Int,
    @SerializedName("zbImg")
    val zbImg: String,
    @SerializedName("zbName")
    val zbName: String,
    @SerializedName("zbUrl")
    val zbUrl: String
)
