/*
 * Describes an order's shipment for Gson: the courier name, tracking number and phone, the status,
 * a list of progress entries, and the product with its cover picture.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so any key missing from the JSON keeps an empty value.
 */
data class GetOrderExpressBean(
    @SerializedName("cover_pic")
    val coverPic: String = "",
    @SerializedName("express_name")
    val expressName: String = "",
    @SerializedName("express_no")
    val expressNo: String = "",
    @SerializedName("express_phone")
    val expressPhone: String = "",
    @SerializedName("express_progress")
    val expressProgress: List<ExpressProgres> = emptyList(),
    @SerializedName("express_status")
    val expressStatus: String = "",
    @SerializedName("product_id")
    val productId: String = ""
)
