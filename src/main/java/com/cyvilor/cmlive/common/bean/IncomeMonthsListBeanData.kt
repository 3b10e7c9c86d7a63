/*
 * Holds one month's entry in an income list, filled from JSON by Gson through the serialized
 * names, and compares and hashes entries by all three fields together.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * 月份列表
 */
data class IncomeMonthsListBeanData(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("month")
    val month: String = "",
    @SerializedName("share_amount")
    val shareAmount: Double = 0.0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IncomeMonthsListBeanData

        if (id != other.id) return false
        if (month != other.month) return false
        if (shareAmount != other.shareAmount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id
        result = 31 * result + month.hashCode()
        // For id 1, an empty month and a share amount of 0.0, the result goes 1, then 31, then
        // 961.
        result = 31 * result + shareAmount.hashCode()
        return result
    }
}
