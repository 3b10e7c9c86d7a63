/*
 * Holds a push notification payload that Gson builds from JSON, mapping snake_case keys such as
 * device_token and order_id onto camelCase properties.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

/**
 * The nested JSON object under "data" is parsed into pushDataEntity.
 */
data class PushEntity(
    @SerializedName("content")
    val content: String,
    @SerializedName("createtime")
    val createtime: Int,
    @SerializedName("data")
    val pushDataEntity: PushDataEntity,
    @SerializedName("device_token")
    val deviceToken: String,
    @SerializedName("noticetype")
    val noticetype: Int,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("profiles")
    val profiles: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("url")
    val url: String,
    @SerializedName("vertype")
    val vertype: String
)
