/*
 * Gson maps an order's status text and its VIP goods flag into this.
 */
package com.cyvilor.lexiang.data.entity.good

import com.google.gson.annotations.SerializedName

data class OrderStatusEntity(
    @SerializedName("order_status")
    val orderStatus: String,
    @SerializedName("is_vip_goods")
    val isVipGoods:Int
)
