/*
 * Gson model of one applied quota row; quota, time and status text all arrive as strings and are
 * empty when missing.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ApplyedQuotaListItemBean(
    @SerializedName("apply_quota")
    val applyQuota: String = "",
    @SerializedName("apply_time")
    val applyTime: String = "",
    @SerializedName("status_text")
    val statusText: String = ""
)
