/*
 * Wraps a Gson-mapped "list" of SKUs, defaulting to an empty list.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AttributeSkuDetailBean(
    @SerializedName("list")
    val list: List<AttributeSkuBean> = emptyList(),
)
