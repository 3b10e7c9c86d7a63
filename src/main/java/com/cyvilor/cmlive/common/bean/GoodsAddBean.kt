/*
 * Gson maps the single JSON key "pid" into a string that defaults to empty.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class GoodsAddBean(
    @SerializedName("pid")
    val pid: String = ""
)
