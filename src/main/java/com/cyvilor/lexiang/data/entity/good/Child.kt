/*
 * Gson model of a single goods variant: each annotated property is filled from the JSON key named
 * in its @SerializedName, and one extra counter is available for data binding.
 */
package com.cyvilor.lexiang.data.entity.good

import androidx.databinding.ObservableInt
import com.google.gson.annotations.SerializedName

/**
 * Stock, prices and reward figures stay raw strings, so callers must parse them before arithmetic;
 * observableCount has no JSON key and is a mutable nullable ObservableInt that bound views can
 * watch.
 */
data class Child(
    @SerializedName("amount_on_sale") val amountOnSale: String,
    @SerializedName("attribute_name") val attributeName: String,
    @SerializedName("attribute_value") val attributeValue: String,
    @SerializedName("cargo_number") val cargoNumber: String,
    @SerializedName("original_price") val originalPrice: String,
    @SerializedName("sale_price") val salePrice: String,
    @SerializedName("spec_id") val specId: String,
    @SerializedName("sku_id") val skuId: String,
    @SerializedName("unit") val unit: String,
    @SerializedName("offer_id") val offerId: String,
    @SerializedName("gift_u_integral") val giftUIntegral: String,
    @SerializedName("gift_u_coupon") val giftUCoupon: String,
    @SerializedName("share_u_integral") val shareUIntegral: String,
    var observableCount: ObservableInt?
)
