/*
 * Holds one logistics company record from JSON, with keys matching the property names.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so Gson can leave a missing key null, or 0 for id.
 */
data class LogisticsCompany(
    @SerializedName("companyName")
    val companyName: String,
    @SerializedName("companyNo")
    val companyNo: String,
    @SerializedName("companyPhone")
    val companyPhone: String,
    @SerializedName("id")
    val id: Int,
    @SerializedName("supportPrint")
    val supportPrint: String
)
