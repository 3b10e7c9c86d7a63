/*
 * Gson-mapped name and value pair, read from the JSON keys name and value.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

data class SkuInfoAttribute(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
