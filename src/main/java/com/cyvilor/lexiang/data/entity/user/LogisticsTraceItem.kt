package com.cyvilor.lexiang.data.entity.user

import com.google.gson.annotations.SerializedName

/**
 * 物流追踪item实体类
 */
data class LogisticsTraceItem(
    @SerializedName("AcceptStation")
    val acceptStation: String = "",
    @SerializedName("AcceptTime")
    val acceptTime: String = ""
)
