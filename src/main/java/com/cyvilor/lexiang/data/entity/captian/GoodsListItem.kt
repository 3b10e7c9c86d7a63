/*
 * Maps one order line item from snake_case JSON keys through Gson; prices, quantity and ids all
 * arrive as strings and stay empty when a key is absent.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

data class GoodsListItem(
    @SerializedName("order_no")
    val orderNo: String = "",
    @SerializedName("goods_unit")
    val goodsUnit: String = "",
    @SerializedName("total_price")
    val totalPrice: String = "",
    @SerializedName("price")
    val price: String = "",
    @SerializedName("num")
    val num: String = "",
    @SerializedName("goods_id")
    val goodsId: String = "",
    @SerializedName("pic")
    val pic: String = "",
    @SerializedName("title")
    val title: String = ""
)
