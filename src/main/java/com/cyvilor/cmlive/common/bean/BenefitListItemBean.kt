/*
 * Maps one summary row of five string fields: amount, count, settled money, status text and time.
 * The manual equals and hashCode cover all five fields in declaration order, so they match what
 * the data class would generate.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BenefitListItemBean(
        @SerializedName("amount")
        val amount: String = "",
        @SerializedName("count_num")
        val countNum: String = "",
        @SerializedName("settle_money")
        val settleMoney: String = "",
        @SerializedName("status_text")
        val statusText: String = "",
        @SerializedName("time")
        val time: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null or different-class argument returns false before the cast below.
        if (javaClass != other?.javaClass) return false

        other as BenefitListItemBean

        if (amount != other.amount) return false
        if (countNum != other.countNum) return false
        if (settleMoney != other.settleMoney) return false
        if (statusText != other.statusText) return false
        if (time != other.time) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is built by starting with the amount hash and then, for each later field,
        // multiplying by 31 and adding that field's hash.
        var result = amount.hashCode()
        result = 31 * result + countNum.hashCode()
        result = 31 * result + settleMoney.hashCode()
        result = 31 * result + statusText.hashCode()
        result = 31 * result + time.hashCode()
        return result
    }
}
