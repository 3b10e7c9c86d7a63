/*
 * Holds one day's Gson-mapped summary: a date, its item rows, a count and three amount totals kept
 * as strings. Equality covers every serialized field, so a caller can flip isOpen on a shown entry
 * without it stopping being equal to a fresh copy or changing its hash in a set.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BenefitDayListBean(
        @SerializedName("date")
        val date: String = "",
        @SerializedName("list")
        val list: List<BenefitDayListBeanItem> = listOf(),
        @SerializedName("total_count")
        val totalCount: Int = 0,
        @SerializedName("total_order_amount")
        val totalOrderAmount: String = "",
        @SerializedName("total_pay_amount")
        val totalPayAmount: String = "",
        @SerializedName("total_settle_amount")
        val totalSettleAmount: String = "",
        var isOpen:Boolean = false
) {
    // isOpen is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class here, so the method returns false.
        if (javaClass != other?.javaClass) return false

        other as BenefitDayListBean

        if (date != other.date) return false
        // Lists are equal only when they have the same size and each pair, in order, is equal
        // under BenefitDayListBeanItem.equals.
        if (list != other.list) return false
        if (totalCount != other.totalCount) return false
        if (totalOrderAmount != other.totalOrderAmount) return false
        if (totalPayAmount != other.totalPayAmount) return false
        if (totalSettleAmount != other.totalSettleAmount) return false

        return true
    }

    override fun hashCode(): Int {
        var result = date.hashCode()
        // Each step multiplies the running value by 31 before adding the next field, so field
        // order matters and swapped values usually give a different hash.
        result = 31 * result + list.hashCode()
        // The Int count is added as it is, with no hashCode call.
        result = 31 * result + totalCount
        result = 31 * result + totalOrderAmount.hashCode()
        result = 31 * result + totalPayAmount.hashCode()
        result = 31 * result + totalSettleAmount.hashCode()
        return result
    }
}
