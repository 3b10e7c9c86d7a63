/*
 * Shop response whose name and icon default to empty strings, while the evaluates list may be
 * null.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespShopInfo(
    @SerializedName("shopName")
    val shopName: String = "",
    @SerializedName("shopIcon")
    val shopIcon: String = "",
    @SerializedName("evaluates")
    val evaluates: List<EvaluatesItem>?
)
