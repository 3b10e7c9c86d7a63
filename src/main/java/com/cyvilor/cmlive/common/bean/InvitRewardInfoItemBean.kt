/*
 * Holds one invited shop's record from JSON, with equality and hashing over the authorisation
 * time, mobile and shop name.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class InvitRewardInfoItemBean(
    @SerializedName("auth_time")
    val authTime: String = "",
    @SerializedName("mobile")
    val mobile: String = "",
    @SerializedName("shop_name")
    val shopName: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and any other class first, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false

        other as InvitRewardInfoItemBean

        if (authTime != other.authTime) return false
        if (mobile != other.mobile) return false
        if (shopName != other.shopName) return false

        return true
    }

    override fun hashCode(): Int {
        // Each string's hash is folded in with a factor of 31: for hashes a, b and c, the result
        // is 961a + 31b + c.
        var result = authTime.hashCode()
        result = 31 * result + mobile.hashCode()
        result = 31 * result + shopName.hashCode()
        return result
    }
}
