/*
 * Holds one invitation record from JSON; each field is a string that stays empty when its key is
 * missing.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class InviteListItem(
    @SerializedName("create_time")
    val createTime: String = "",
    @SerializedName("invitered")
    val invitered: String = "",
    @SerializedName("photo")
    val photo: String = "",
    @SerializedName("username")
    val username: String = ""
)
