/*
 * One purchased product within an order, giving its quantity, its amount and an optional attribute
 * list decoded by Gson.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class ItemProduct(
    @SerializedName("attributes")
    val attributes: List<ItemProductAttribute>? = null,
    /**
     * 购买数量
     */
    @SerializedName("quantity")
    val quantity: Int,
    /**
     * 商品金额
     */
    @SerializedName("amount")
    val amount: Double
)
