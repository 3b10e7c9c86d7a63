/*
 * Gson-mapped response wrapper: a numeric code, a message, and a list of VipFlipperText entries.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

data class BaseVipFlipperText(
    @SerializedName("code")
    val code: Int,
    @SerializedName("data")
    val data: List<VipFlipperText>,
    @SerializedName("msg")
    val msg: String
)
