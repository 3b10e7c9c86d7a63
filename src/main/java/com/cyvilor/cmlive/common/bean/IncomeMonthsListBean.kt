/*
 * Wraps the rows Gson reads from the JSON "list" key; an absent key leaves it empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class IncomeMonthsListBean(
        @SerializedName("list") val list: List<IncomeMonthsListBeanData> = emptyList()
)
