/*
 * Gson target for after-sale refund options: partial-refund indicator plus selectable ReturnReason
 * list.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

data class ReturnResult(
    @SerializedName("is_part_refund")
    val isPartRefund: Int,
    @SerializedName("refund_reason")
    val refundReason: List<ReturnReason>
)
