/*
 * Share-count response that maps the JSON key observableCount onto count, with an optional Info.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespShareCountInfo(
    @SerializedName("observableCount")
    val count: Int = 0,
    @SerializedName("info")
    val info: Info?
)
