package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * One step of a parcel's tracking: what happened and when ("yyyy-MM-dd HH:mm:ss").
 */
data class ExpressProgres(
    @SerializedName("status")
    val status: String = "",
    @SerializedName("time")
    val time: String = ""
)
