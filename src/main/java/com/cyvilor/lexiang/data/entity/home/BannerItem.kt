/*
 * Gson-mapped banner entry in which every field has a default, so a key missing from the JSON
 * keeps its default value; equality and hashing compare all seven fields.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class BannerItem(
    @SerializedName("img")
    val img: String = "",
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("type")
    val type: String = "",
    @SerializedName("url")
    val url: String = "",
    @SerializedName("item_path")
    val itemPath: String = "",
    @SerializedName("item_param")
    val itemParam: String = "",
    @SerializedName("name")
    val name: String = ""
) {
    // Equality requires the exact same runtime class
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other gives a null class here, so null never compares equal.
        if (javaClass != other?.javaClass) return false

        other as BannerItem

        if (img != other.img) return false
        if (id != other.id) return false
        if (type != other.type) return false
        if (url != other.url) return false
        if (itemPath != other.itemPath) return false
        if (itemParam != other.itemParam) return false
        if (name != other.name) return false

        return true
    }

    /**
     * Folds the same seven fields as equals, in the same order, with multiplier 31, so equal
     * banners always hash equally; id contributes Long.hashCode, which XORs its upper and lower 32
     * bits.
     */
    override fun hashCode(): Int {
        var result = img.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + url.hashCode()
        result = 31 * result + itemPath.hashCode()
        result = 31 * result + itemParam.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
}
