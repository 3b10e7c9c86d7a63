/*
 * Maps one attribute value from JSON; the id defaults to "0" and the text to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class AttributeSaveValueBean(
    @SerializedName("attr_value_id")
    val attr_value_id: String = "0",
    @SerializedName("value")
    var value: String = ""
)
