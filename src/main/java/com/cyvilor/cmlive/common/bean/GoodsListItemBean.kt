/*
 * Describes one goods item that Gson reads from JSON, with prices, points, sales and stock all
 * held as strings that default to empty. Equality and hashing are written by hand over the same
 * eight fields, so items differing only outside that set count as equal. Inventory is a var and is
 * part of both, so changing it changes the item's hash.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, and keys missing
 * from the JSON keep these defaults.
 */
data class GoodsListItemBean(
        @SerializedName("cover_pic") val coverPic: String = "",
        @SerializedName("id") val id: String = "",
        @SerializedName("name") val name: String = "",
        @SerializedName("price") val price: String = "",
        @SerializedName("promotion_price") val promotionPrice: String = "",
        @SerializedName("senf_jifen") val senfJifen: String = "",
        @SerializedName("send_jifen") val sendJifen: String = "",
        @SerializedName("share_money") val shareMoney: String = "",
        @SerializedName("type_way") val typeWay: Int = 0,
        @SerializedName("sales_volume") val salesVolume: String = "",
        @SerializedName("inventory") var inventory: String = "",
        var isCheck: Boolean = true,
        @SerializedName("status") val status: String = ""
) {

    // Equality ignores the points, share money, type and selection fields.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact runtime classes makes null or any other type unequal before the cast
        // below.
        if (javaClass != other?.javaClass) return false

        other as GoodsListItemBean

        if (coverPic != other.coverPic) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (price != other.price) return false
        if (promotionPrice != other.promotionPrice) return false
        if (salesVolume != other.salesVolume) return false
        if (inventory != other.inventory) return false
        if (status != other.status) return false

        return true
    }

    /**
     * Combines the same eight fields as equals, in the same order, multiplying by 31 at each step,
     * so equal items hash alike. An item whose eight fields are all empty hashes to 0.
     */
    override fun hashCode(): Int {
        var result = coverPic.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + promotionPrice.hashCode()
        result = 31 * result + salesVolume.hashCode()
        result = 31 * result + inventory.hashCode()
        result = 31 * result + status.hashCode()
        return result
    }
}
