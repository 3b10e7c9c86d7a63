/*
 * Gson model pairing two boolean flags, a nested SyUserInfo and a mobile string. A key absent from
 * the JSON keeps its default.
 */
package com.cyvilor.lexiang.data.entity.login

import com.google.gson.annotations.SerializedName

data class SyLoginEntity(
    @SerializedName("new_user")
    val newUser: Boolean = false,
    @SerializedName("is_bind_wx")
    val isBindWx: Boolean = false,
    @SerializedName("user_info")
    val syUserInfo: SyUserInfo = SyUserInfo(),
    @SerializedName("mobile")
    val mobile: String = ""
)
