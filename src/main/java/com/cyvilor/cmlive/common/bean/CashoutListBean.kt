/*
 * Gson-mapped wrapper for cash-out records read from a JSON "list" array, empty by default.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class CashoutListBean(
    @SerializedName("list")
    val list: List<CashoutListBeanData> = listOf()
)
