/*
 * Gson maps an order preview: its orders, a total amount kept as text, the total quantity and a
 * goods type code.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

data class PreviewOrderEntity(
    @SerializedName("order_list")
    val orderList: List<Order>,
    @SerializedName("total_amount")
    val totalAmount: String,
    @SerializedName("quantity_total")
    val quantityTotal: Int,
    @SerializedName("goods_type")
    val goodsType:Int
)
