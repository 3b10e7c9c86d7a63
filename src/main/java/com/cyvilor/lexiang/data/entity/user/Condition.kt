/*
 * Holds four integers Gson reads from the snake_case keys shown; every field defaults to zero, so
 * absent keys read as 0.
 */
package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

data class Condition(
    @SerializedName("amount")
    val amount: Int = 0,
    @SerializedName("user_type")
    val userType: Int = 0,
    @SerializedName("indirect")
    val indirect: Int = 0,
    @SerializedName("direct")
    val direct: Int = 0
)
