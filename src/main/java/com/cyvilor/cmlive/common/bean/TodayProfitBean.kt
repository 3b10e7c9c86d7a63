/*
 * Holds one day's profit summary, parsed by Gson from JSON keys such as amount and order_count,
 * with every figure kept as a string.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to an empty string, so a missing key gives text rather than zero, and
 * callers parse any numbers themselves.
 */
data class TodayProfitBean(

    /**
     * 订单总额
     */
    @SerializedName("amount")
    val amount: String = "",
    /**
     * 参与人数
     */
    @SerializedName("buer_count")
    val buerCount: String = "",
    @SerializedName("tod_giveout_integ")
    val todGiveoutInteg: String = "",
    @SerializedName("total_givenout_integs")
    val totalGivenoutIntegs: String = "",
    @SerializedName("rest_integs")
    val restIntegs: String = "",
    /**
     * 总订单数
     */
    @SerializedName("order_count")
    val orderCount: String = ""
)
