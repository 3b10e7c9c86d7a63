/*
 * Holds one announcement record that Gson fills from JSON, binding each property to the JSON key
 * named in its @SerializedName. Every parameter has a default, so Kotlin also generates a
 * no-argument constructor, and a key missing from the JSON keeps its default: an empty string for
 * the non-null strings and 0 for the numbers.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

/**
 * breakTime and startTime are read as Long numbers, while ygTime and endTime stay strings, so
 * their formats are not converted here.
 */
data class AnnounceDetail(
    @SerializedName("zbUrl")
    val zbUrl: String = "",
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("mediaUrl")
    val mediaUrl: String? = null,
    @SerializedName("shopLogo")
    val shopLogo: String? = null,
    @SerializedName("qrcode")
    val qrcode: String = "",
    @SerializedName("watchAmount")
    val watchAmount: String? = null,
    @SerializedName("shopName")
    val shopName: String = "",
    @SerializedName("streamState")
    val streamState: String? = null,
    @SerializedName("zbName")
    val zbName: String = "",
    @SerializedName("follow")
    val follow: String? = null,
    @SerializedName("content")
    val content: String? = null,
    @SerializedName("pushUrl")
    val pushUrl: String = "",
    @SerializedName("pushFlag")
    val pushFlag: String? = null,
    @SerializedName("thirdParty")
    val thirdParty: String? = null,
    @SerializedName("breakTime")
    val breakTime: Long = 0,
    @SerializedName("ygTime")
    val ygTime: String? = null,
    @SerializedName("startTime")
    val startTime: Long = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("shopId")
    val shopId: String = "",
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("state")
    val state: Int = 0,
    @SerializedName("zbImg")
    val zbImg: String = ""
)
