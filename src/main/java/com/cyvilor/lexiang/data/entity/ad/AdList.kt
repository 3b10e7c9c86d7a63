package com.cyvilor.lexiang.data.entity.ad

import com.google.gson.annotations.SerializedName

/**
 * One page of ads. list is null when the key is absent.
 */
data class AdList(
    @SerializedName("list")
    val list: List<AdItem>? = null
)
