/*
 * Maps one attribute from JSON: its id, its name and its value entries; the name and the values
 * are mutable.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AttributeSaveBean(
    @SerializedName("attr_id")
    val attr_id: String? = "0",
    @SerializedName("attr_name")
    var attr_name: String? = "",
    @SerializedName("attr_value")
    var attr_value: List<AttributeSaveValueBean> = emptyList()
)
