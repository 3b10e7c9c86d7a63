/*
 * Models a token reply read by Gson: a Credentials object, a request id, expiry values, and a
 * bucket and path.
 */
package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 * credentials, bucket and path have no defaults, so Kotlin callers must supply them.
 */
data class RespGetToken(
    @SerializedName("credentials")
    val credentials: Credentials,
    @SerializedName("requestId")
    val requestId: String = "",
    @SerializedName("expiration")
    val expiration: String = "",
    @SerializedName("startTime")
    val startTime: Long = 0,
    @SerializedName("expiredTime")
    val expiredTime: Long = 0,
    @SerializedName("bucket")
    val bucket: String,
    @SerializedName("path")
    val path: String
)
