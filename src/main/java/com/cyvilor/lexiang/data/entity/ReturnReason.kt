package com.cyvilor.lexiang.data.entity

import com.google.gson.annotations.SerializedName

/**
 * 售后理由
 */
data class ReturnReason(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("needVoucher")
    val needVoucher: Boolean,
    @SerializedName("noRefundCarriage")
    val noRefundCarriage: Boolean,
    @SerializedName("post_fee")
    val postFee: String,
    @SerializedName("tip")
    val tip: String,
    var isSelector:Boolean = false
)
