/*
 * Holds one coupon record as Gson reads it from JSON, with each snake_case key bound to a
 * camelCase property through its @SerializedName annotation.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String that defaults to empty, so values such as discountRate or usedCount come
 * in as text and callers must parse them. Because every parameter has a default, Kotlin also
 * generates a no-argument constructor.
 */
data class CouponsDetailBean(
    @SerializedName("count")
    val count: String = "",
    @SerializedName("create_date")
    val createDate: String = "",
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
    @SerializedName("threshold")
    val threshold: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("used_count")
    val usedCount: String = ""
)
