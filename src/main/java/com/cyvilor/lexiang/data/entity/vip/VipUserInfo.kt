/*
 * Holds the fields of one JSON object: string usertype, nickname, mobile and photo, Int integral
 * and coupon counts, a vScore string and a bonus list.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

/**
 * Only bonus has no default and may be null, so Kotlin callers must supply it; vScore stays a
 * String, and isSeqences is an Int, not a Boolean.
 */
data class VipUserInfo(@SerializedName("vip_usertype")
                       val vipUsertype: String = "",
                       @SerializedName("u_integral")
                       val uIntegral: Int = 0,
                       @SerializedName("bonus")
                       val bonus: List<BonusItem>?,
                       @SerializedName("mobile")
                       val mobile: String = "",
                       @SerializedName("nickname")
                       val nickname: String = "",
                       @SerializedName("photo")
                       val photo: String = "",
                       @SerializedName("u_coupon")
                       val uCoupon: Int = 0,
                       @SerializedName("v_integral")
                       val vIntegral: Int = 0,
                       @SerializedName("v_score")
                       val vScore: String = "",
                       @SerializedName("is_seqences")
                       val isSeqences: Int = 0)
