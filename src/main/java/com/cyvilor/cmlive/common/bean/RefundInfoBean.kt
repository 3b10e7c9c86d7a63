/*
 * Gson-mapped refund details with hand-written equality and hashing, both built from the same four
 * fields, so equal instances always hash alike.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class RefundInfoBean(
    @SerializedName("has_commit")
    val hasCommit: Int = 0,
    @SerializedName("refund_status")
    val refundStatus: Int = 0,
    @SerializedName("refund_price")
    val refundPrice: String = "",
    @SerializedName("refund_id")
    val refund_Id: Int = 0

) {
    /**
     * Checks identity first, then exact runtime class, then each field in turn, returning false at
     * the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RefundInfoBean

        if (hasCommit != other.hasCommit) return false
        if (refundStatus != other.refundStatus) return false
        if (refundPrice != other.refundPrice) return false
        return refund_Id == other.refund_Id
    }

    /**
     * Folds fields with the usual 31 multiplier; for example, hasCommit 1 and refundStatus 2 give
     * 31*1+2 = 33 before price and id are mixed in.
     */
    override fun hashCode(): Int {
        var result = hasCommit
        result = 31 * result + refundStatus
        result = 31 * result + refundPrice.hashCode()
        result = 31 * result + refund_Id
        return result
    }
}
