/*
 * Describes one market entry read by Gson, mapping snake_case JSON keys such as item_param and
 * item_path onto camelCase properties. All eight fields are strings that default to empty.
 */
package com.cyvilor.lexiang.data.entity.home

import com.google.gson.annotations.SerializedName

data class MarketItem(
    @SerializedName("img")
    val img: String = "",
    @SerializedName("item_param")
    val itemParam: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("linkurl")
    val linkurl: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("islogin")
    val islogin: String = "",
    @SerializedName("item_path")
    val itemPath: String = ""
) {
    /**
     * Requires the same runtime class and all eight fields equal. It checks them in declaration
     * order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MarketItem
        if (img != other.img) return false
        if (itemParam != other.itemParam) return false
        if (name != other.name) return false
        if (id != other.id) return false
        if (linkurl != other.linkurl) return false
        if (type != other.type) return false
        if (islogin != other.islogin) return false
        if (itemPath != other.itemPath) return false
        return true
    }

    override fun hashCode(): Int {
        // Starts from img, then folds in each remaining field in the same order as equals with
        // multiplier 31; after the second step, result is 31 * hash(img) + hash(itemParam). Int
        // overflow wraps silently.
        var result = img.hashCode()
        result = 31 * result + itemParam.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + linkurl.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + islogin.hashCode()
        result = 31 * result + itemPath.hashCode()
        return result
    }
}
