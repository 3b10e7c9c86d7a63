/*
 * Uses the same JSON keys as Condition but reads amount and user_type as strings, and adds level;
 * absent keys keep these defaults.
 */
package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

data class Have(
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("user_type")
    val userType: String = "",
    @SerializedName("indirect")
    val indirect: Int = 0,
    @SerializedName("level")
    val level: Int = 0,
    @SerializedName("direct")
    val direct: Int = 0
)
