/*
 * Maps one SKU from JSON: its identity, stock, prices, weight and share or points figures.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Inventory, prices and weight arrive as strings; only the share and zs_jifen fields are numeric,
 * and they default to zero.
 */
data class AttributeSkuBean(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("inventory")
    var inventory: String = "",
    @SerializedName("original_price")
    var originalPrice: String = "",
    @SerializedName("price")
    var price: String = "",
    @SerializedName("sku_name")
    var skuName: String = "",
    @SerializedName("share_u_integral")
    var shareUIntegral: Int = 0,
    @SerializedName("share_money")
    var shareMoney: Double = .0,
    @SerializedName("zs_jifen")
    var zsjifen: Int = 0,
    @SerializedName("weight")
    var weight: String = ""
)
