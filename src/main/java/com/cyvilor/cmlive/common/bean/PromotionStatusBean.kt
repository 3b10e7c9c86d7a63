/*
 * Single-field Gson model carrying an id string, which is empty when the key is absent.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class PromotionStatusBean(
    @SerializedName("live_promotion_id")
    val livePromotionId: String = ""
)
