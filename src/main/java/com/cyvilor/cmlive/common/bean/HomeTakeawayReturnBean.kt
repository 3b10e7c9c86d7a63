package com.cyvilor.cmlive.common.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One page of nearby takeout shops, from shop/takeoutlist. No screen of the merchant module reads
 * the rows, so they are kept as plain JSON objects.
 */
data class HomeTakeawayReturnBean(
    @SerializedName("list")
    val list: List<JsonObject> = emptyList()
)
