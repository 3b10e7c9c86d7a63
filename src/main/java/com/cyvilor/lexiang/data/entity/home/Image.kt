/*
 * Holds a picture's URL and its width and height as strings read from JSON, with equality and
 * hashing written out over those three fields.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("width")
    val width: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("height")
    val height: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only instances of exactly the same class are considered equal
        if (javaClass != other?.javaClass) return false

        // The class check above ensures this cast succeeds.
        other as Image

        if (width != other.width) return false
        if (url != other.url) return false
        if (height != other.height) return false

        return true
    }

    /**
     * Folds the fields into the hash in the same order equals compares them, using multiplier 31,
     * so equal images always hash alike.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + height.hashCode()
        return result
    }
}
