/*
 * Holds eight string values that Gson fills by the JSON keys named in each SerializedName. Every
 * parameter has a default, so a key absent from the JSON leaves that field as an empty string.
 */
package com.cyvilor.lexiang.data.entity.login

import com.google.gson.annotations.SerializedName

data class ShanYanEntity(
    @SerializedName("appId")
    val appId: String = "",
    @SerializedName("sign")
    val sign: String = "",
    @SerializedName("randoms")
    val randoms: String = "",
    @SerializedName("telecom")
    val telecom: String = "",
    @SerializedName("accessToken")
    val accessToken: String = "",
    @SerializedName("device")
    val device: String = "",
    @SerializedName("version")
    val version: String = "",
    @SerializedName("timestamp")
    val timestamp: String = ""
)
