/*
 * Wraps the income detail rows that Gson reads from the JSON "list" key, empty when absent.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class IncomeMonthDetailListBean(
        @SerializedName("list") val list: List<IncomeMonthDetailListBeanData> = emptyList()
)
