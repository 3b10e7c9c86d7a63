/*
 * Gson-mapped list of BenefitListItemBean rows; totalCount stays a string, defaulting to "1".
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class BenefitListBean(
        @SerializedName("list")
        val list: List<BenefitListItemBean> = listOf(),
        @SerializedName("total_count")
        val totalCount: String = "1"
)
