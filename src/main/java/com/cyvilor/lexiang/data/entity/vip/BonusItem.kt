/*
 * Gson-mapped pair of an integer bonus_type and an integer share.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so absent JSON keys leave zero.
 */
data class BonusItem(
    @SerializedName("bonus_type")
    val bonusType: Int = 0,
    @SerializedName("share")
    val share: Int = 0
)
