/*
 * One tracking event: the time it was accepted and its descriptive remark.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class LogisticsStepsItem(
    @SerializedName("acceptTime")
    val acceptTime: String = "",
    @SerializedName("remark")
    val remark: String = ""
)
