package com.cyvilor.cmlive.common.bean

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * One page of the points (积分) detail list, from user/Integrals/detailList. No screen reads the
 * rows yet, so they are kept as plain JSON objects.
 */
data class DetailListBean(
    @SerializedName("list")
    val list: List<JsonObject> = emptyList(),
    @SerializedName("total")
    val total: String = ""
)
