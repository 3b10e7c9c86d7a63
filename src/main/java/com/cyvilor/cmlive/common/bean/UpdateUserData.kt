/*
 * Carries a user id and token with an integer message type, as the payload nested inside
 * UpdateUserInfoBean.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class UpdateUserData(
    @SerializedName("messageType")
    val messageType: Int = 0,
    /**
     * 用户id
     */
    @SerializedName("uuid")
    val uuid: String = "",
    /**
     * 用户token
     */
    @SerializedName("token")
    val token: String = ""
)
