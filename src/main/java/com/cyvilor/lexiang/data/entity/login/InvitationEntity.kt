/*
 * Holds two link strings read by Gson from JSON, each empty when absent.
 */
package com.cyvilor.lexiang.data.entity.login

import com.google.gson.annotations.SerializedName

data class InvitationEntity(
    @SerializedName("register_url")
    val registerUrl: String = "",
    @SerializedName("url")
    val url: String = ""
)
