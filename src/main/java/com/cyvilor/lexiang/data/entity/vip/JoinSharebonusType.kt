/*
 * Gson-mapped pairing of an integer bonus_type with its title text.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

data class JoinSharebonusType(
    @SerializedName("bonus_type")
    val bonusType: Int,
    @SerializedName("title")
    val title: String
)
