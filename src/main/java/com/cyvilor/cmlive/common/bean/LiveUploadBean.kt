/*
 * Wraps a single image string in an immutable data class.
 */
package com.cyvilor.cmlive.common.bean

data class LiveUploadBean(
    val img: String
)
