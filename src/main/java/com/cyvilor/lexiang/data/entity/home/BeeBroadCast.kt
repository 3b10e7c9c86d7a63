/*
 * Gson-mapped broadcast entry with two tags, a goods id, a small picture, a title, a sale price,
 * content text and an optional tag list; equality and hashing cover all eight fields.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

/**
 * Because tags has no default, there is no no-argument constructor, so Gson builds the object
 * without running it, and a key absent from the JSON leaves that field null despite its declared
 * default.
 */
data class BeeBroadCast(
    @SerializedName("tag1")
    val tag: String = "",
    @SerializedName("gid")
    val gid: String = "",
    @SerializedName("small_pic")
    val smallPic: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("sale_price")
    val salePrice: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("tag2")
    val tag2: String = "",
    @SerializedName("tags")
    val tags: List<String>?
) {
    // Equality requires the exact same runtime class
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BeeBroadCast

        if (tag != other.tag) return false
        if (gid != other.gid) return false
        if (smallPic != other.smallPic) return false
        if (title != other.title) return false
        if (salePrice != other.salePrice) return false
        if (content != other.content) return false
        if (tag2 != other.tag2) return false
        // List equality compares elements in order, and two null lists count as equal.
        if (tags != other.tags) return false

        return true
    }

    override fun hashCode(): Int {
        var result = tag.hashCode()
        result = 31 * result + gid.hashCode()
        result = 31 * result + smallPic.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + salePrice.hashCode()
        result = 31 * result + content.hashCode()
        result = 31 * result + tag2.hashCode()
        // A null tag list contributes 0, matching the equality above, where two null lists are
        // equal.
        result = 31 * result + (tags?.hashCode() ?: 0)
        return result
    }
}
