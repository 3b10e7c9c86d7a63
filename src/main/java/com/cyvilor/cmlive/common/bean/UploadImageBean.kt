/*
 * Holds the image address returned under the JSON key img.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * A missing img key leaves an empty string.
 */
data class UploadImageBean(
    /**
     * 图片地址
     */
    @SerializedName("img")
    val img: String = ""
)
