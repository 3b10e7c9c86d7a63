/*
 * Name and value string pair, read by Gson from same-named JSON keys.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

data class Attribute(
    @SerializedName("name")
    val name: String,
    @SerializedName("value")
    val value: String
)
