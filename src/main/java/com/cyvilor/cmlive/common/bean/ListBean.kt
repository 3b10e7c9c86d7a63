package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * A reply whose data is just {"list": [...]}. Gson reads T from the full generic type of the
 * call; a missing "list" stays empty.
 */
data class ListBean<T>(
    @SerializedName("list")
    val list: List<T> = emptyList()
)
