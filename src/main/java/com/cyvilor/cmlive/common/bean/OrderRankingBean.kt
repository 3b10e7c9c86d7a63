/*
 * Wraps the ranking list and a status string; a missing key yields an empty list or an empty
 * string.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class OrderRankingBean(
    @SerializedName("order_ranking")
    val orderRanking: List<OrderRanking> = emptyList(),
    @SerializedName("promotions_status")
    val promotionsStatus: String = ""
)
