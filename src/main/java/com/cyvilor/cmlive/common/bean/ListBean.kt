package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * A response whose data is a list under "list" (coupons, live goods, ...). Gson fills it with an
 * ArrayList; a missing key leaves it empty.
 */
data class ListBean<T>(
    @SerializedName("list")
    val list: List<T> = emptyList()
)
