/*
 * Carries per-category counts read from JSON. The Int parameters have no defaults, so there is no
 * no-arg constructor for Gson to call, and a key missing from the response leaves its count at 0.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class GrantTotal(
    @SerializedName("anchor_count")
    val anchorCount: Int,
    @SerializedName("company_count")
    val companyCount: Int,
    @SerializedName("mcn_count")
    val mcnCount: Int,
    @SerializedName("normal_count")
    val normalCount: Int,
    @SerializedName("total_count")
    val totalCount: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GrantTotal

        if (anchorCount != other.anchorCount) return false
        if (companyCount != other.companyCount) return false
        if (mcnCount != other.mcnCount) return false
        if (normalCount != other.normalCount) return false
        if (totalCount != other.totalCount) return false

        return true
    }

    /**
     * Folds the five counts left to right with multiplier 31, wrapping on Int overflow; with every
     * count 1 the running value goes 1, 32, 993, 30784, 954305.
     */
    override fun hashCode(): Int {
        var result = anchorCount
        result = 31 * result + companyCount
        result = 31 * result + mcnCount
        result = 31 * result + normalCount
        result = 31 * result + totalCount
        return result
    }
}
