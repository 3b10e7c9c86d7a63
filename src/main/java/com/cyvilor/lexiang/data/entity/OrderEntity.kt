/*
 * Holds one order record parsed by Gson, with each snake_case JSON key bound to a camelCase
 * property through @SerializedName and every value, even prices, kept as a String.
 */
package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default of "", so Kotlin also generates a no-argument constructor; Gson
 * can use it, and a key missing from the JSON then leaves that property at "". The good_pic_url
 * key is read into shopIamgeUrl.
 */
data class OrderEntity(
        @SerializedName("pub_share_pre_fee")
        val pubSharePreFee: String = "",

        @SerializedName("create_time")
        val createTime: String = "",

        @SerializedName("price")
        val price: String = "",

        @SerializedName("commision_price")
        val commisionPrice: String = "",

        @SerializedName("tk_status_str")
        val tkStatusStr: String = "",

        @SerializedName("tk_status")
        val tkStatus: String = "",

        @SerializedName("alipay_total_price")
        val alipayTotalPrice: String = "",

        @SerializedName("num_iid")
        val numIid: String = "",

        @SerializedName("item_title")
        val itemTitle: String = "",

        @SerializedName("order_id")
        val orderId: String = "",

        @SerializedName("good_pic_url")
        val shopIamgeUrl: String = "",

        @SerializedName("item_num")
        val itemNum: String = ""
)
