/*
 * Holds one cash-out record as Gson maps it: creation time, price and status text, all strings
 * defaulting to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class CashoutListBeanData(
    @SerializedName("create_time")
    val createTime: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("status_text")
    val statusText: String = ""
) {
    /**
     * Two records are equal only when all three strings match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and objects of another runtime class before the cast below.
        if (javaClass != other?.javaClass) return false

        other as CashoutListBeanData

        if (createTime != other.createTime) return false
        if (price != other.price) return false
        if (statusText != other.statusText) return false

        return true
    }

    /**
     * Folds the three string hashes with multiplier 31, so equal records hash alike.
     */
    override fun hashCode(): Int {
        var result = createTime.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + statusText.hashCode()
        return result
    }
}
