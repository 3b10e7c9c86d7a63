/*
 * Response holding a nullable BeeBroadCast list and a logo URL that defaults to empty.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class RespBeeBroadCast(
    @SerializedName("list")
    val list: List<BeeBroadCast>?,
    @SerializedName("logo_url")
    val logoUrl: String = ""
)
