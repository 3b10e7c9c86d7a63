/*
 * Gson-mapped order counts per status, each kept as a nullable string, so readers must handle null
 * and parse before doing arithmetic.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class OrderCountBean(
    @SerializedName("all_count") val allCount: String?,
    @SerializedName("not_evaluate_count") val notEvaluateCount: String?,
    @SerializedName("not_receive_count") val notReceiveCount: String?,
    @SerializedName("not_send_count") val notSendCount: String?,
    @SerializedName("refunding_count") val refundingCount: String?,
    @SerializedName("refund_count") val refundCount: String?
)
