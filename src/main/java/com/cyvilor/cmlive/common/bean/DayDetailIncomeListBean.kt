/*
 * One income entry in a day's detail list, read by Gson from JSON and nested in
 * DayDetailIncomeBean.list.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class DayDetailIncomeListBean(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("pay_time")
    val payTime: String = "",
    @SerializedName("settled_money")
    val settledMoney: String = "",
    @SerializedName("show_time")
    val showTime: String = ""
)
