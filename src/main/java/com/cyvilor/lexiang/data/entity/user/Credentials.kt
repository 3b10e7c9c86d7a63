/*
 * Holds a temporary secret id, secret key and session token; absent JSON keys stay empty strings.
 */
package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

data class Credentials(
    @SerializedName("tmpSecretId")
    val tmpSecretId: String = "",
    @SerializedName("tmpSecretKey")
    val tmpSecretKey: String = "",
    @SerializedName("sessionToken")
    val sessionToken: String = ""
)
