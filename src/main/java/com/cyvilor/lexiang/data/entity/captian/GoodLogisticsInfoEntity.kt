/*
 * Holds one logistics tracking entry that Gson reads from the keys AcceptStation, AcceptTime and
 * Remark. Every parameter has a default, so Kotlin emits a no-arg constructor and a missing key
 * leaves that field as an empty string.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class GoodLogisticsInfoEntity(
    @SerializedName("AcceptStation")
    val acceptStation: String = "",
    @SerializedName("AcceptTime")
    val acceptTime: String = "",
    @SerializedName("Remark")
    val remark: String = ""
) {
    /**
     * Equality and hashing use the same three fields, so entries that compare equal always hash
     * alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GoodLogisticsInfoEntity

        if (acceptStation != other.acceptStation) return false
        if (acceptTime != other.acceptTime) return false
        if (remark != other.remark) return false

        return true
    }

    override fun hashCode(): Int {
        var result = acceptStation.hashCode()
        result = 31 * result + acceptTime.hashCode()
        result = 31 * result + remark.hashCode()
        return result
    }
}
