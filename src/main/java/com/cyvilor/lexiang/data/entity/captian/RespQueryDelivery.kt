/*
 * Holds a delivery query's logistics trace, null when JSON omits it.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class RespQueryDelivery(
    @SerializedName("logisticsTrace")
    val logisticsTrace: List<LogisticsTraceItem>? = null
)
