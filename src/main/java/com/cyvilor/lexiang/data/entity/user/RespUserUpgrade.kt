/*
 * Pairs an upgrade Condition with the user's Have values, as read from JSON.
 */
package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

data class RespUserUpgrade(
    @SerializedName("condition")
    val condition: Condition,
    @SerializedName("have")
    val have: Have
)
