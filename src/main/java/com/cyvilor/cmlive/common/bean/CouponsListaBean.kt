/*
 * Holds one coupon record that Gson fills by mapping each snake_case JSON key to a camelCase
 * property.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * All fields are Strings defaulting to empty, so numbers like discount_rate or used_count stay
 * text for callers to parse; all-default parameters give Gson a no-arg constructor, leaving absent
 * keys empty.
 */
data class CouponsListaBean(
    @SerializedName("count")
    val count: String = "",
    @SerializedName("createtime")
    val createtime: String = "",
    @SerializedName("discount_rate")
    val discountRate: String = "",
    @SerializedName("expire_days")
    val expireDays: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("receiver_condition")
    val receiverCondition: String = "",
    @SerializedName("reduction_amount")
    val reductionAmount: String = "",
    @SerializedName("related_products")
    val relatedProducts: String = "",
    @SerializedName("shop_uid")
    val shopUid: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("threshold")
    val threshold: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("updatetime")
    val updatetime: String = "",
    @SerializedName("used_count")
    val usedCount: String = ""
)
