/*
 * Wraps a single image value read from the JSON key img.
 */
package com.cyvilor.cmlive.live.bean

import com.google.gson.annotations.SerializedName

data class LiveCodeImageBean(
    @SerializedName("img")
    val img: String = ""
)
