/*
 * Gson model of a pickup order with its order number, goods list, receMember, qrcode string and a
 * mutable open flag.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-arg constructor and keep defaults for
 * absent keys.
 */
data class PickUpOrderEntity(
    @SerializedName("order_no")
    val orderNo: String = "",
    @SerializedName("goods_list")
    val goodsList: List<GoodsListItem> = arrayListOf(),
    @SerializedName("rece_member")
    val receMember: String = "",
    @SerializedName("qrcode")
    val qrcode: String = "",
    var isOpen: Boolean = false // 是否打开
)
