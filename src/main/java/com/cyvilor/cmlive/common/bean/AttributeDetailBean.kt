/*
 * Wraps a Gson-mapped "list" of attributes, defaulting to an empty list.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AttributeDetailBean(
    @SerializedName("list")
    val list: List<AttributeSaveBean> = emptyList()
)
