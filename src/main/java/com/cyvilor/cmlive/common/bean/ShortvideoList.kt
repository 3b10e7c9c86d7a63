/*
 * Wraps the JSON list array; an absent key gives an empty list.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

data class ShortvideoList(
        @SerializedName("list")
        val list: List<ShortvideoListBean> = listOf()
)
