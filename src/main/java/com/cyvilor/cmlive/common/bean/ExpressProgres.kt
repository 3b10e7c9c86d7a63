package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * One step of an order's delivery progress: what happened and when ("yyyy-MM-dd HH:mm:ss", date and
 * time split at the space when shown).
 */
data class ExpressProgres(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("time")
    val time: String = ""
)
