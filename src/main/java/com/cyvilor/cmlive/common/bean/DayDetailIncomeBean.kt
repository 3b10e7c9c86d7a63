package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

//天收益详情
data class DayDetailIncomeBean(
    @SerializedName("list")
    val list: List<DayDetailIncomeListBean> = listOf()
)
