/*
 * One income detail row read by Gson, linking a day and pay time to an order, product and SKU,
 * with the amount shared.
 */
package com.cyvilor.cmlive.common.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is a string defaulting to empty, so a missing key gives "" rather than null.
 */
data class IncomeMonthDetailListBeanData(
        @SerializedName("day_time") val dayTime: String = "",
        @SerializedName("id") val id: String = "",
        @SerializedName("name") val name: String = "",
        @SerializedName("other_order_no") val otherOrderNo: String = "",
        @SerializedName("pay_time") val payTime: String = "",
        @SerializedName("product_id") val productId: String = "",
        @SerializedName("share_amount") val shareAmount: String = "",
        @SerializedName("sku_id") val skuId: String = ""
)
