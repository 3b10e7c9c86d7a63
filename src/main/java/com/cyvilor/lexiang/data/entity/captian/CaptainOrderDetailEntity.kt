/*
 * Holds one captain order's detail as Gson parses it from JSON, each property bound to the key in
 * its SerializedName annotation. Every constructor parameter has a default, so Kotlin emits a
 * no-argument constructor, and keys missing from the JSON keep these defaults.
 */
package com.cyvilor.lexiang.data.entity.captian

import com.google.gson.annotations.SerializedName

/**
 * Prices and times are stored as unparsed strings. Only payEndTimestamp is numeric, so its JSON
 * value must fit in an Int.
 */
data class CaptainOrderDetailEntity(
        @SerializedName("order_no")
        val orderNo: String = "",
        @SerializedName("site_name")
        val siteName: String = "",
        @SerializedName("pay_end_timestamp")
        val payEndTimestamp: Int = 0,
        @SerializedName("pay_end_time")
        val payEndTime: String = "",
        @SerializedName("siteMobile")
        val siteMobile: String = "",
        @SerializedName("pay_no")
        val payNo: String = "",
        @SerializedName("send_way")
        val sendWay: String = "1",
        @SerializedName("type")
        val type: String = "1",
        @SerializedName("order_status")
        val orderStatus: String = "",
        @SerializedName("createtime")
        val createtime: String = "",
        @SerializedName("pay_price")
        val payPrice: String = "",
        @SerializedName("address")
        val address: String = "",
        @SerializedName("rece_address")
        val receAddress: String = "",
        @SerializedName("total_price")
        val totalPrice: String = "",
        @SerializedName("rece_member")
        val receMember: String = "",
        @SerializedName("coupons_price")
        val couponsPrice: String = "",
        @SerializedName("mobile")
        val mobile: String = "",
        @SerializedName("goodsList")
        val goodsList: MutableList<GoodsListItem> = mutableListOf(),
        @SerializedName("logistics")
        val logistics: String = "",
        @SerializedName("username")
        val userName: String = "",
        @SerializedName("photo")
        val photo: String = "",
        @SerializedName("head_id")
        val headId: String = ""
)
