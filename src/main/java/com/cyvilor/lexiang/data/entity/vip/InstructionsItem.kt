/*
 * Gson-mapped item holding a title, an icon value and instruction text.
 */
package com.cyvilor.lexiang.data.entity.vip

import com.google.gson.annotations.SerializedName

/**
 * All fields default to empty strings, so absent keys leave them empty.
 */
data class InstructionsItem(
    @SerializedName("instructions")
    val instructions: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("title")
    val title: String = ""
)
