package com.cyvilor.lexiang.data.entity.message

import com.google.gson.annotations.SerializedName

/**
 * Reply of the unread-message poll: how many messages the user has not read yet.
 */
data class MessageStatus(
    @SerializedName("count")
    val count: Int = 0
)
