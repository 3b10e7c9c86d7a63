/*
 * Gson wrapper for a "list" array of applied quota records, empty when absent.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ApplyedQuotaListBean(
    @SerializedName("list")
    val list: List<ApplyedQuotaListItemBean> = listOf()
)
